package com.landavan.juhuang.bean;

/**
 * Upload token for the Qiniu SDK; an uploaded image is found at domain + key.
 */
public class QiniuTokenResponse {
    public String token;
    public String domain;
}
