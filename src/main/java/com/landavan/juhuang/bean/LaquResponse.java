/*
 * Holds two id strings, a long next_interval_time and an is_allow flag, each read and written
 * through a plain getter and setter, with toString printing all four values in one line.
 */
package com.landavan.juhuang.bean;

public class LaquResponse {
    private String ad_id_sn;
    private String adid;
    private long next_interval_time;
    private boolean is_allow;

    public String getAd_id_sn() {
        return ad_id_sn;
    }

    public void setAd_id_sn(String ad_id_sn) {
        this.ad_id_sn = ad_id_sn;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public long getNext_interval_time() {
        return next_interval_time;
    }

    public void setNext_interval_time(long next_interval_time) {
        this.next_interval_time = next_interval_time;
    }

    /**
     * The boolean accessor keeps the field's is_ prefix, giving the name isIs_allow; an unset flag
     * reads false and an unset next_interval_time reads 0.
     */
    public boolean isIs_allow() {
        return is_allow;
    }

    public void setIs_allow(boolean is_allow) {
        this.is_allow = is_allow;
    }

    @Override
    public String toString() {
        return "LaquResponse{" +
                "ad_id_sn='" + ad_id_sn + '\'' +
                ", adid='" + adid + '\'' +
                ", next_interval_time=" + next_interval_time +
                ", is_allow=" + is_allow +
                '}';
    }
}
