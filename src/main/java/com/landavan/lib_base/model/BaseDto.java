package com.landavan.lib_base.model;

/**
 * Common base of the beans exchanged with the web pages and the server.
 */
public class BaseDto {
}
