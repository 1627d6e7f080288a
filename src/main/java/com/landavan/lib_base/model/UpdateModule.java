package com.landavan.lib_base.model;

/**
 * isForce "2" lets the user dismiss the update.
 */
public class UpdateModule {
    public String download;
    public String description;
    public String isForce;
}
