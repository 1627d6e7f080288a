/*
 * Plain record of four string fields, name, image_url, jump_action and jump_url, each with a
 * getter that returns it unchanged.
 */
package com.landavan.juhuang.bean;

public class ZhikeBannerDto {
    public String name;
    public String image_url;
    public String jump_action;
    public String jump_url;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getJump_action() {
        return jump_action;
    }

    public String getJump_url() {
        return jump_url;
    }
}
