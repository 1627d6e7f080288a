package com.landavan.juhuang.model;

/**
 * is_auth "1" means already authorised; scheme opens WeChat to authorise.
 */
public class WithBangModule {
    public String is_auth;
    public String scheme;
}
