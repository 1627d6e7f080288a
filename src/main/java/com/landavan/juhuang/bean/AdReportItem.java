/*
 * Carries one ad report entry keyed by ad_id_sn, with int fields ad_nt and ecpm, text fields
 * sense, bs_ac and adinfo, and a nullable report_time. It implements Serializable, so it can be
 * written with Java serialization.
 */
package com.landavan.juhuang.bean;

import java.io.Serializable;

public class AdReportItem implements Serializable {

    /**
     * Java serialization checks this value when reading an instance back, so it is pinned at 1L.
     */
    private static final long serialVersionUID = 1L;

    private int ad_nt;

    private String sense;

    private String bs_ac;

    private String ad_id_sn;

    private int ecpm;

    /**
     * report_time is a boxed Long, so null means no time is recorded, which is distinct from 0.
     */
    private Long report_time;

    private String adinfo;

    public AdReportItem() {
    }

    /**
     * Only the id is taken; the other fields are written back to their defaults, 0 for the ints
     * and null for the rest.
     */
    public AdReportItem(String ad_id_sn) {
        this.ad_id_sn = ad_id_sn;
        ad_nt = 0;
        sense = null;
        bs_ac = null;
        ecpm = 0;
        report_time = null;
        adinfo = null;
    }

    public int getAd_nt() {
        return ad_nt;
    }

    public void setAd_nt(int ad_nt) {
        this.ad_nt = ad_nt;
    }

    public String getSense() {
        return sense;
    }

    public void setSense(String sense) {
        this.sense = sense;
    }

    public String getBs_ac() {
        return bs_ac;
    }

    public void setBs_ac(String bs_ac) {
        this.bs_ac = bs_ac;
    }

    public String getAd_id_sn() {
        return ad_id_sn;
    }

    public void setAd_id_sn(String ad_id_sn) {
        this.ad_id_sn = ad_id_sn;
    }

    public int getEcpm() {
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    public Long getReport_time() {
        return report_time;
    }

    public void setReport_time(Long report_time) {
        this.report_time = report_time;
    }

    public String getAdinfo() {
        return adinfo;
    }

    public void setAdinfo(String adinfo) {
        this.adinfo = adinfo;
    }

    @Override
    public String toString() {
        // ad_id_sn and adinfo are wrapped in single quotes, so an empty value shows as '' while
        // null prints as null. The other fields print bare.
        return "AdReportItem{" +
                "ad_nt=" + ad_nt +
                ", sense=" + sense +
                ", bs_ac=" + bs_ac +
                ", ad_id_sn='" + ad_id_sn + '\'' +
                ", ecpm=" + ecpm +
                ", report_time=" + report_time +
                ", adinfo='" + adinfo + '\'' +
                '}';
    }
}
