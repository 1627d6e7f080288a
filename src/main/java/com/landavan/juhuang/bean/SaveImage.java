package com.landavan.juhuang.bean;

/**
 * Image text (Base64, optionally a data URI) that SaveImgTask decodes and saves.
 */
public class SaveImage {
    public String url;

    public SaveImage(String url) {
        this.url = url;
    }
}
