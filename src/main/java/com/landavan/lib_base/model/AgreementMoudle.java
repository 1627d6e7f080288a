/*
 * Plain holder of four text fields; unset ones stay null.
 */
package com.landavan.lib_base.model;

public class AgreementMoudle {
    public String privacy;
    public String secrecy;
    public String service;
    public String text;
}
