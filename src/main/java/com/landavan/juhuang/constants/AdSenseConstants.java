/*
 * Groups string codes in three sets: top-level scene ids, AdAction event codes, and AdType letter
 * codes. Every value is a String, so a code read at runtime must be compared with equals, not ==.
 */
package com.landavan.juhuang.constants;

public class AdSenseConstants {
    /**
     * The thirteen top-level values are all distinct, so each code maps back to exactly one
     * constant name.
     */
    public static final String SENSE_FEED = "13";
    public static final String SENSE_FEED01 = "14";
    public static final String SENSE_INTERSTITIAL = "12";
    public static final String SENSE_INTERSTITIAL01 = "6";
    public static final String SENSE_REWARD_VIDEO = "11";

    /**
     * The two THEATER constants and the two VIDEO constants follow the same pattern as the plain
     * ones, with one reward video code and one feed code each.
     */
    public static final String SENSE_THEATER_REWARD_VIDEO = "10";
    public static final String SENSE_THEATER_FEED = "61";

    public static final String SENSE_VIDEO_REWARD_VIDEO = "7";
    public static final String SENSE_VIDEO_FEED = "72";

    public static final String SENSE_TASK_ENCOURAGE = "90";

    public static final String SENSE_TREASURE_BOX = "100";

    public static final String SENSE_SIGN = "101";

    public static final String SENSE_MARKETING_LOTTERY = "102";


    /**
     * 广告动作
     */
    public static class AdAction {
        /**
         * 曝光
         */
        public static final String EXPOSURE = "1";
        /**
         * 失败
         */
        public static final String FAIL = "2";
        /**
         * 成功
         */
        public static final String SUCCESS = "3";
        /**
         * 关闭
         */
        public static final String CLOSE = "4";

        /**
         * 点击
         */
        public static final String CLICK = "5";
    }

    /**
     * Uses letter codes, so its values cannot collide with the numeric strings "1" to "5" in
     * AdAction.
     */
    public static class AdType {
        /**
         * 激励视频
         */
        public static final String REWARD_VIDEO = "JL";

        /**
         * 插屏广告
         */
        public static final String INTERSTITIAL = "CP";

        /**
         * 信息流
         */
        public static final String FEED = "XXL";
    }
}
