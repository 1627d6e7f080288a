/*
 * Plain data holder for a user's totals: three double totals, an int count and two nested
 * statistics beans, each reached only through its getter and setter. The accessors only read or
 * write their field and never check, round or copy, so callers see exactly the value or reference
 * they stored.
 */
package com.landavan.juhuang.bean;

public class UserTotalModule {
    /**
     * Primitive doubles start at 0.0, so a total that was never set reads as zero rather than as
     * absent.
     */
    private double user_total_token;
    private double user_buy_total_amount;
    /**
     * Stays null until setAmount_statistics is called, so callers must check before reading the
     * nested amounts.
     */
    private AmountStatisticsBean amount_statistics;
    private double user_all_total_amount;
    private StatisticsBean statistics;
    /**
     * Defaults to 0 when unset, like the doubles above.
     */
    private int total_count;

    public double getUser_total_token() {
        return user_total_token;
    }

    public void setUser_total_token(double user_total_token) {
        this.user_total_token = user_total_token;
    }

    public double getUser_buy_total_amount() {
        return user_buy_total_amount;
    }

    public void setUser_buy_total_amount(double user_buy_total_amount) {
        this.user_buy_total_amount = user_buy_total_amount;
    }

    public AmountStatisticsBean getAmount_statistics() {
        return amount_statistics;
    }

    public void setAmount_statistics(AmountStatisticsBean amount_statistics) {
        this.amount_statistics = amount_statistics;
    }

    public double getUser_all_total_amount() {
        return user_all_total_amount;
    }

    public void setUser_all_total_amount(double user_all_total_amount) {
        this.user_all_total_amount = user_all_total_amount;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    /**
     * Four int counters, one per status name; QUEUED exists only here and not in
     * AmountStatisticsBean.
     */
    public static class StatisticsBean {
        private int MANUAL_SOLD;
        private int QUEUED;
        private int SOLD;
        private int EXECUTED;

        public int getMANUAL_SOLD() {
            return MANUAL_SOLD;
        }

        public void setMANUAL_SOLD(int MANUAL_SOLD) {
            this.MANUAL_SOLD = MANUAL_SOLD;
        }

        public int getQUEUED() {
            return QUEUED;
        }

        public void setQUEUED(int QUEUED) {
            this.QUEUED = QUEUED;
        }

        public int getSOLD() {
            return SOLD;
        }

        public void setSOLD(int SOLD) {
            this.SOLD = SOLD;
        }

        public int getEXECUTED() {
            return EXECUTED;
        }

        public void setEXECUTED(int EXECUTED) {
            this.EXECUTED = EXECUTED;
        }
    }

    /**
     * Holds double totals for three of the status names in StatisticsBean; it has no QUEUED field,
     * so no queued amount can be carried.
     */
    public static class AmountStatisticsBean {
        private double MANUAL_SOLD;
        private double SOLD;
        private double EXECUTED;

        public double getMANUAL_SOLD() {
            return MANUAL_SOLD;
        }

        public void setMANUAL_SOLD(double MANUAL_SOLD) {
            this.MANUAL_SOLD = MANUAL_SOLD;
        }

        public double getSOLD() {
            return SOLD;
        }

        public void setSOLD(double SOLD) {
            this.SOLD = SOLD;
        }

        public double getEXECUTED() {
            return EXECUTED;
        }

        public void setEXECUTED(double EXECUTED) {
            this.EXECUTED = EXECUTED;
        }
    }
}
