/*
 * Carries nine String values. Each field is public and also has a getter and a setter, so direct
 * field writes and setter calls change the same state.
 */
package com.landavan.juhuang.bean;

public class XieyiBean {
    /**
     * All nine strings default to null when unset, and the setters store values as given with no
     * trimming or checks.
     */
    public String invite;
    public String jxbshuoming;
    public String tuoguan;
    public String wanfa;
    public String kefu;
    public String notice;
    public String yinsi;
    public String xieyi;
    /**
     * Independent of xieyi: setting one leaves the other unchanged.
     */
    public String init_xieyi;

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getJxbshuoming() {
        return jxbshuoming;
    }

    public void setJxbshuoming(String jxbshuoming) {
        this.jxbshuoming = jxbshuoming;
    }

    public String getTuoguan() {
        return tuoguan;
    }

    public void setTuoguan(String tuoguan) {
        this.tuoguan = tuoguan;
    }

    public String getWanfa() {
        return wanfa;
    }

    public void setWanfa(String wanfa) {
        this.wanfa = wanfa;
    }

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getYinsi() {
        return yinsi;
    }

    public void setYinsi(String yinsi) {
        this.yinsi = yinsi;
    }

    public String getXieyi() {
        return xieyi;
    }

    public void setXieyi(String xieyi) {
        this.xieyi = xieyi;
    }

    public String getInit_xieyi() {
        return init_xieyi;
    }

    public void setInit_xieyi(String init_xieyi) {
        this.init_xieyi = init_xieyi;
    }
}
