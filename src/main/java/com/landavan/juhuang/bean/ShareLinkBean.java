/*
 * Holds one string, shortUrl, in a public field with no accessors.
 */
package com.landavan.juhuang.bean;

public class ShareLinkBean {
    public String shortUrl;
}
