/*
 * Groups two image strings and a remark string with a nested ParentInfoBean that holds an id,
 * nickname, level, four flags, pid, in_code and creation text. Callers read the outer strings
 * directly and reach the nested values through getParent_info. Every member is a plain getter or
 * setter with no checks, so the object holds exactly what was last set.
 */
package com.landavan.juhuang.bean;

public class MentorContactResponse {

    private String wechat_img;
    private String wechat_remark;
    private String qun_img;
    private ParentInfoBean parent_info;

    public String getQun_img() {
        return qun_img;
    }

    public void setQun_img(String qun_img) {
        this.qun_img = qun_img;
    }

    /**
     * Returns the stored ParentInfoBean itself, or null when none was set, so callers must check
     * it before reading nested fields.
     */
    public ParentInfoBean getParent_info() {
        return parent_info;
    }

    public void setParent_info(ParentInfoBean parent_info) {
        this.parent_info = parent_info;
    }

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


    /**
     * Static nested, so it can be created without an outer instance; the outer class keeps only a
     * reference to it.
     */
    public static class ParentInfoBean {
        private String cover;
        /**
         * Numeric ids are ints and read 0 until set, while created_at stays a raw string, so any
         * date handling is left to the caller.
         */
        private int user_id;
        private String nick_name;
        private int user_level;
        private boolean is_enable;
        private boolean is_active;
        private boolean is_withdrawal;
        private boolean is_main;
        private int pid;
        private String in_code;
        private String created_at;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        /**
         * Boolean accessors keep the is_ prefix of their fields, giving names such as isIs_enable;
         * each flag reads false until set.
         */
        public boolean isIs_enable() {
            return is_enable;
        }

        public void setIs_enable(boolean is_enable) {
            this.is_enable = is_enable;
        }

        public boolean isIs_active() {
            return is_active;
        }

        public void setIs_active(boolean is_active) {
            this.is_active = is_active;
        }

        public boolean isIs_withdrawal() {
            return is_withdrawal;
        }

        public void setIs_withdrawal(boolean is_withdrawal) {
            this.is_withdrawal = is_withdrawal;
        }

        public boolean isIs_main() {
            return is_main;
        }

        public void setIs_main(boolean is_main) {
            this.is_main = is_main;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getIn_code() {
            return in_code;
        }

        public void setIn_code(String in_code) {
            this.in_code = in_code;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
