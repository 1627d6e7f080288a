/*
 * Holds three strings, wechat_img, wechat_remark and qun_img, each with a getter and setter; unset
 * values read null, and it carries the same three fields as MentorContactResponse but without a
 * ParentInfoBean.
 */
package com.landavan.juhuang.bean;

public class MyContactResponse {

    private String wechat_img;
    private String wechat_remark;
    private String qun_img;

    public String getWechat_img() {
        return wechat_img;
    }

    public void setWechat_img(String wechat_img) {
        this.wechat_img = wechat_img;
    }

    public String getWechat_remark() {
        return wechat_remark;
    }

    public void setWechat_remark(String wechat_remark) {
        this.wechat_remark = wechat_remark;
    }

    public String getQun_img() {
        return qun_img;
    }

    public void setQun_img(String qun_img) {
        this.qun_img = qun_img;
    }
}
