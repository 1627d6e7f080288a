/*
 * Holds invitation statistics for one user: parent and current user profiles, direct, in_direct
 * and all counts with today and yestoday splits, and three amounts as strings. Both nested
 * profiles share the same field set, and only CurrentUserBean adds a cover string. Nothing is
 * computed here. Every value is stored as set, with ints at 0, booleans at false and references at
 * null until then.
 */
package com.landavan.juhuang.bean;

public class InviteData {


    /**
     * direct_count : 0
     * in_direct_count : 0
     * all_count : 0
     * today_all_count : 0
     * today_vip_count : 0
     * yestoday_all_count : 0
     * yestoday_vip_count : 0
     * yestoday_amount : 0.000000
     * today_amount : 0.000000
     * total_amount : 0.000000
     */

    private ParentBean parent;
    /**
     * parent and current_user are separate classes with matching fields, so a helper written for
     * one profile type does not accept the other.
     */
    private CurrentUserBean current_user;
    /**
     * all_count is kept as its own field rather than computed from direct_count and
     * in_direct_count; in the sample all three are 0.
     */
    private int direct_count;
    private int in_direct_count;
    private int all_count;
    /**
     * Each today_ and yestoday_ pair splits an all count from a vip count. The yestoday spelling
     * is carried into the accessor names, such as getYestoday_all_count.
     */
    private int today_all_count;
    private int today_vip_count;
    private int yestoday_all_count;
    private int yestoday_vip_count;
    /**
     * In the sample these amounts have six decimal places, such as 0.000000, so comparing them as
     * text against "0" fails; parse them before comparing.
     */
    private String yestoday_amount;
    private String today_amount;
    private String total_amount;

    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public CurrentUserBean getCurrent_user() {
        return current_user;
    }

    public void setCurrent_user(CurrentUserBean current_user) {
        this.current_user = current_user;
    }

    public int getDirect_count() {
        return direct_count;
    }

    public void setDirect_count(int direct_count) {
        this.direct_count = direct_count;
    }

    public int getIn_direct_count() {
        return in_direct_count;
    }

    public void setIn_direct_count(int in_direct_count) {
        this.in_direct_count = in_direct_count;
    }

    public int getAll_count() {
        return all_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public int getToday_all_count() {
        return today_all_count;
    }

    public void setToday_all_count(int today_all_count) {
        this.today_all_count = today_all_count;
    }

    public int getToday_vip_count() {
        return today_vip_count;
    }

    public void setToday_vip_count(int today_vip_count) {
        this.today_vip_count = today_vip_count;
    }

    public int getYestoday_all_count() {
        return yestoday_all_count;
    }

    public void setYestoday_all_count(int yestoday_all_count) {
        this.yestoday_all_count = yestoday_all_count;
    }

    public int getYestoday_vip_count() {
        return yestoday_vip_count;
    }

    public void setYestoday_vip_count(int yestoday_vip_count) {
        this.yestoday_vip_count = yestoday_vip_count;
    }

    public String getYestoday_amount() {
        return yestoday_amount;
    }

    public void setYestoday_amount(String yestoday_amount) {
        this.yestoday_amount = yestoday_amount;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Profile of the parent user: id, nick_name, level, four boolean switches, pid, in_code,
     * created_at and wechat_qrcode. This class has no cover field.
     */
    public static class ParentBean {

        private int user_id;
        private String nick_name;
        private int user_level;
        /**
         * The boolean getters add the is prefix on top of the field name, giving isIs_enable,
         * isIs_active, isIs_withdrawal and isIs_main.
         */
        private boolean is_enable;
        private boolean is_active;
        private boolean is_withdrawal;
        private boolean is_main;
        /**
         * pid is an int like user_id, so an unset value reads as 0.
         */
        private int pid;
        private String in_code;
        private String created_at;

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

        /**
         * wechat_qrcode is public and also has accessors, so code may change it either way; both
         * reach the same field.
         */
        public String getWechat_qrcode() {
            return wechat_qrcode;
        }

        public void setWechat_qrcode(String wechat_qrcode) {
            this.wechat_qrcode = wechat_qrcode;
        }

        public String wechat_qrcode;
    }

    /**
     * Carries the same profile fields as ParentBean, in the same declaration order at the top,
     * with wechat_qrcode and cover declared between the accessors.
     */
    public static class CurrentUserBean {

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

        public String getWechat_qrcode() {
            return wechat_qrcode;
        }

        public void setWechat_qrcode(String wechat_qrcode) {
            this.wechat_qrcode = wechat_qrcode;
        }

        /**
         * As in ParentBean, this field is public and is also reachable through getWechat_qrcode
         * and setWechat_qrcode.
         */
        public String wechat_qrcode;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * cover exists only on the current user, so profile code shared with the parent cannot
         * read it there.
         */
        private String cover;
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
         * The getter uses the same doubled is prefix as in ParentBean: isIs_enable reads
         * is_enable.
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
