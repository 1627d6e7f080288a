/*
 * Holds account values: ids, names, codes, contact fields, channel and device strings, and a
 * nested MoreBean of int counters and totals. Public fields sit beside private fields with
 * accessors, so some values such as pname, cover and user_level can be reached only by direct
 * field access. Gson's @SerializedName maps the wechat_qrcode key onto wechatQrcode, and no other
 * field carries an annotation. There is no logic, so each value is exactly what was last set.
 */
package com.landavan.juhuang.bean;

import com.google.gson.annotations.SerializedName;

public class UserInfoModule {
    /**
     * ID is a private int read through getID and setID, separate from the string user_id and from
     * MoreBean.userID; it reads 0 until set.
     */
    private int ID;
    /**
     * invite_code and the private in_code are two separate fields: getInvite_code and
     * setInvite_code touch invite_code, while getInCode and setInCode touch in_code, so setting
     * one leaves the other unchanged.
     */
    public String invite_code;


    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * These public fields can be read and written directly as well as through their accessors
     * where one exists; pname, cover and user_level have no accessor at all.
     */
    public String nick_name;
    public String cover;
    public int user_level;
    /**
     * user_id and pid are strings here, while ID and MoreBean.userID are ints, so comparing them
     * needs a conversion.
     */
    public String user_id;
    public String pid;
    private String username;
    /**
     * nickName and pubNickName are distinct from the public nick_name; getNickName and
     * getNick_name return different fields.
     */
    private String nickName;
    public String pname;
    private String pubNickName;
    private int level;
    private int authorityID;
    private int inCount;
    /**
     * inCount and inCountStr are kept separately and neither is converted to the other; MoreBean
     * also has its own inCount.
     */
    private String inCountStr;
    private String in_code;
    private String headerImg;
    private String wechat;
    public String channel;
    public String device_id;
    /**
     * Public int, also reachable through getInDirect and setInDirect; reads 0 until set.
     */
    public int inDirect;
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    private String uuid;

    public String getUuid() {
        return uuid;
    }
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    public int getInDirect() {
        return inDirect;
    }

    public void setInDirect(int inDirect) {
        this.inDirect = inDirect;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPaysystemAccount() {
        return paysystemAccount;
    }

    public void setPaysystemAccount(String paysystemAccount) {
        this.paysystemAccount = paysystemAccount;
    }

    /**
     * Declared after its accessors; field order in a Java class has no effect on them.
     */
    private String paysystemAccount;

    /**
     * The annotation makes Gson read and write this field under the key wechat_qrcode rather than
     * wechatQrcode.
     */
    @SerializedName("wechat_qrcode")
    private String wechatQrcode;
    private String phone;
    private String createdAt;
    /**
     * Null until set, so callers check getMore before reading its counters.
     */
    private MoreBean more;
    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPubNickName() {
        return pubNickName;
    }

    public void setPubNickName(String pubNickName) {
        this.pubNickName = pubNickName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAuthorityID() {
        return authorityID;
    }

    public void setAuthorityID(int authorityID) {
        this.authorityID = authorityID;
    }

    public int getInCount() {
        return inCount;
    }

    public void setInCount(int inCount) {
        this.inCount = inCount;
    }

    public String getInCountStr() {
        return inCountStr;
    }

    public void setInCountStr(String inCountStr) {
        this.inCountStr = inCountStr;
    }

    public String getInCode() {
        return in_code;
    }

    public void setInCode(String inCode) {
        this.in_code = inCode;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWechatQrcode() {
        return wechatQrcode;
    }

    public void setWechatQrcode(String wechatQrcode) {
        this.wechatQrcode = wechatQrcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public MoreBean getMore() {
        return more;
    }

    public void setMore(MoreBean more) {
        this.more = more;
    }

    /**
     * Static nested holder of int counters and totals; each reads 0 until set, and every sum is
     * stored as given rather than computed, for example totalCardCount is not derived from
     * canCardCount, alreadyCardCount and notCardCount.
     */
    public static class MoreBean {
        private int userID;
        private int totalCardCount;
        private int canCardCount;
        private int alreadyCardCount;
        private int notCardCount;
        private int canWithdrawal;
        /**
         * settPrice, totalPrice and the related totals are ints, unlike the string amounts in
         * other classes, so arithmetic on them wraps around past Integer.MAX_VALUE instead of
         * failing.
         */
        private int settPrice;
        private int totalPrice;
        private int inTotalPrice;
        private int yesterdayPrice;
        private int todayPrice;
        private int yesterdayInCount;
        private int todayInCount;
        private int inCount;
        /**
         * rewardAll is the only public field in MoreBean, reachable directly or through
         * getRewardAll and setRewardAll.
         */
        public int rewardAll;
        private int coin;

        public int getRewardAll() {
            return rewardAll;
        }

        public void setRewardAll(int rewardAll) {
            this.rewardAll = rewardAll;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public int getTotalCardCount() {
            return totalCardCount;
        }

        public void setTotalCardCount(int totalCardCount) {
            this.totalCardCount = totalCardCount;
        }

        public int getCanCardCount() {
            return canCardCount;
        }

        public void setCanCardCount(int canCardCount) {
            this.canCardCount = canCardCount;
        }

        public int getAlreadyCardCount() {
            return alreadyCardCount;
        }

        public void setAlreadyCardCount(int alreadyCardCount) {
            this.alreadyCardCount = alreadyCardCount;
        }

        public int getNotCardCount() {
            return notCardCount;
        }

        public void setNotCardCount(int notCardCount) {
            this.notCardCount = notCardCount;
        }

        public int getCanWithdrawal() {
            return canWithdrawal;
        }

        public void setCanWithdrawal(int canWithdrawal) {
            this.canWithdrawal = canWithdrawal;
        }

        public int getSettPrice() {
            return settPrice;
        }

        public void setSettPrice(int settPrice) {
            this.settPrice = settPrice;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getInTotalPrice() {
            return inTotalPrice;
        }

        public void setInTotalPrice(int inTotalPrice) {
            this.inTotalPrice = inTotalPrice;
        }

        public int getYesterdayPrice() {
            return yesterdayPrice;
        }

        public void setYesterdayPrice(int yesterdayPrice) {
            this.yesterdayPrice = yesterdayPrice;
        }

        public int getTodayPrice() {
            return todayPrice;
        }

        public void setTodayPrice(int todayPrice) {
            this.todayPrice = todayPrice;
        }

        public int getYesterdayInCount() {
            return yesterdayInCount;
        }

        public void setYesterdayInCount(int yesterdayInCount) {
            this.yesterdayInCount = yesterdayInCount;
        }

        public int getTodayInCount() {
            return todayInCount;
        }

        public void setTodayInCount(int todayInCount) {
            this.todayInCount = todayInCount;
        }

        public int getInCount() {
            return inCount;
        }

        public void setInCount(int inCount) {
            this.inCount = inCount;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
