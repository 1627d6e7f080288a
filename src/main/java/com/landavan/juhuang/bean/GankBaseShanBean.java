/*
 * Generic reply wrapper whose payload T comes from the extend key and whose text comes from msg.
 */
package com.landavan.juhuang.bean;

import com.google.gson.annotations.SerializedName;

public class GankBaseShanBean<T> {

    /**
     * code starts at -1, so only an explicit 2000 counts as success.
     */
    public boolean isSuccess() {
        return code == 2000;
    }

    /**
     * extend or data
     */
    @SerializedName(value = "extend")
    public T data;

    /**
     * 2000 means success
     */
    @SerializedName(value = "code")
    public int code = -1;

    @SerializedName(value = "msg")
    public String message;

}
