package com.landavan.juhuang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope {"code":200,"msg":"...","data":...} of every GankApi call but getTaskList.
 */
public class GankBaseBean<T> {

    /**
     * code starts at -1, so a body without a code never counts as success.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    @SerializedName(value = "data")
    public T data;

    /**
     * 200 means success; 401 and 4001 mean the token is no longer valid.
     */
    @SerializedName(value = "code")
    public int code = -1;

    @SerializedName(value = "msg")
    public String message;

}
