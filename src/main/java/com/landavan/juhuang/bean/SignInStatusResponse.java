/*
 * Describes sign-in state: two flags for today, running and total day counts as strings, a list of
 * SignedDay entries, a MakeupInfo block and a CycleInfo block holding week and month lists of
 * CycleDay. The outer class and all four nested classes are Serializable, so a whole tree can be
 * passed as one value as long as each list it holds is of a serializable implementation. Getters
 * hand back the stored lists and nested objects themselves rather than copies, so changing a
 * returned list changes this object.
 */
package com.landavan.juhuang.bean;

import java.io.Serializable;
import java.util.List;

public class SignInStatusResponse implements Serializable {
    /**
     * today_signed and today_can_sign are separate flags; both read false until set, and this
     * class does not keep them consistent with each other.
     */
    private boolean today_signed;
    private boolean today_can_sign;
    /**
     * Day counts and the reward total are strings, null until set, so callers must parse them and
     * handle null or non-numeric text before comparing.
     */
    private String consecutive_days;
    private String total_days;
    private String total_reward_amount;
    /**
     * Typed as java.util.List, which is not itself Serializable; serializing this object succeeds
     * only if the list set here is, for example an ArrayList.
     */
    private List<SignedDay> signed_days;
    private MakeupInfo makeup;
    private CycleInfo cycle;

    public boolean isToday_signed() {
        return today_signed;
    }

    public void setToday_signed(boolean today_signed) {
        this.today_signed = today_signed;
    }

    public boolean isToday_can_sign() {
        return today_can_sign;
    }

    public void setToday_can_sign(boolean today_can_sign) {
        this.today_can_sign = today_can_sign;
    }

    public String getConsecutive_days() {
        return consecutive_days;
    }

    public void setConsecutive_days(String consecutive_days) {
        this.consecutive_days = consecutive_days;
    }

    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }

    public String getTotal_reward_amount() {
        return total_reward_amount;
    }

    public void setTotal_reward_amount(String total_reward_amount) {
        this.total_reward_amount = total_reward_amount;
    }

    public List<SignedDay> getSigned_days() {
        return signed_days;
    }

    public void setSigned_days(List<SignedDay> signed_days) {
        this.signed_days = signed_days;
    }

    public MakeupInfo getMakeup() {
        return makeup;
    }

    public void setMakeup(MakeupInfo makeup) {
        this.makeup = makeup;
    }

    public CycleInfo getCycle() {
        return cycle;
    }

    public void setCycle(CycleInfo cycle) {
        this.cycle = cycle;
    }

    /**
     * One day cell of a cycle: a date string and four independent flags; the signed flag's
     * accessor is isSigned while the others keep the is_ prefix, as in isIs_today.
     */
    public static class CycleDay implements Serializable {
        private String date;
        private boolean signed;
        private boolean is_makeup;
        private boolean is_today;
        private boolean is_future;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public boolean isSigned() {
            return signed;
        }

        public void setSigned(boolean signed) {
            this.signed = signed;
        }

        public boolean isIs_makeup() {
            return is_makeup;
        }

        public void setIs_makeup(boolean is_makeup) {
            this.is_makeup = is_makeup;
        }

        public boolean isIs_today() {
            return is_today;
        }

        public void setIs_today(boolean is_today) {
            this.is_today = is_today;
        }

        public boolean isIs_future() {
            return is_future;
        }

        public void setIs_future(boolean is_future) {
            this.is_future = is_future;
        }
    }

    /**
     * Pairs week and month day lists with their signed counts, kept as strings; the counts are
     * stored separately and are not computed from the lists.
     */
    public static class CycleInfo implements Serializable {
        private List<CycleDay> week_days;
        private List<CycleDay> month_days;
        private String week_signed_count;
        private String month_signed_count;

        public List<CycleDay> getWeek_days() {
            return week_days;
        }

        public void setWeek_days(List<CycleDay> week_days) {
            this.week_days = week_days;
        }

        public List<CycleDay> getMonth_days() {
            return month_days;
        }

        public void setMonth_days(List<CycleDay> month_days) {
            this.month_days = month_days;
        }

        public String getWeek_signed_count() {
            return week_signed_count;
        }

        public void setWeek_signed_count(String week_signed_count) {
            this.week_signed_count = week_signed_count;
        }

        public String getMonth_signed_count() {
            return month_signed_count;
        }

        public void setMonth_signed_count(String month_signed_count) {
            this.month_signed_count = month_signed_count;
        }
    }

    /**
     * allow_makeup is a boolean, max_makeup_days a string and makeup_dates a list of date strings;
     * the number of dates is not checked against max_makeup_days.
     */
    public static class MakeupInfo implements Serializable {
        private boolean allow_makeup;
        private String max_makeup_days;
        private List<String> makeup_dates;

        public boolean isAllow_makeup() {
            return allow_makeup;
        }

        public void setAllow_makeup(boolean allow_makeup) {
            this.allow_makeup = allow_makeup;
        }

        public String getMax_makeup_days() {
            return max_makeup_days;
        }

        public void setMax_makeup_days(String max_makeup_days) {
            this.max_makeup_days = max_makeup_days;
        }

        public List<String> getMakeup_dates() {
            return makeup_dates;
        }

        public void setMakeup_dates(List<String> makeup_dates) {
            this.makeup_dates = makeup_dates;
        }
    }

    /**
     * A single signed date with an is_makeup flag, used as the element type of signed_days.
     */
    public static class SignedDay implements Serializable {
        private String sign_date;
        private boolean is_makeup;

        public String getSign_date() {
            return sign_date;
        }

        public void setSign_date(String sign_date) {
            this.sign_date = sign_date;
        }

        public boolean isIs_makeup() {
            return is_makeup;
        }

        public void setIs_makeup(boolean is_makeup) {
            this.is_makeup = is_makeup;
        }
    }
}
