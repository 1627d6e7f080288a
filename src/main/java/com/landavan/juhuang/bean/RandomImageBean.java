/*
 * An empty type; an instance of it carries no fields.
 */
package com.landavan.juhuang.bean;

public class RandomImageBean {
}
