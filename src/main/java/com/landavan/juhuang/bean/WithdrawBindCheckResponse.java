/*
 * Holds a withdraw binding check result in public mutable fields with no accessors; booleans
 * default to false and strings to null.
 */
package com.landavan.juhuang.bean;

/**
 * 提现绑定检测结果
 */
public class WithdrawBindCheckResponse {
    /** 是否已绑定 */
    public boolean is_bound;
    /** 是否已授权 */
    public boolean is_auth;
    /** 授权链接 */
    public String auth_url;
    public String mch_id;
    public String app_id;
    public String out_authorization_no;
    public String package_info;
    public String state;
    public String appid;
    public String auth_status;
}
