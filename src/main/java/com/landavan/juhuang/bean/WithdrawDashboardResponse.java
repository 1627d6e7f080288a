/*
 * Holds withdraw dashboard data: six balance strings and a map of withdraw methods keyed by
 * string. Each WithdrawMethod owns a list of AmountItem entries, so the data nests as map to
 * method to list to item. Accessors only get or set references, so a list or map passed in is the
 * same object read back later.
 */
package com.landavan.juhuang.bean;

import java.util.List;
import java.util.Map;

/**
 * 提现方式 & 金额列表
 */
public class WithdrawDashboardResponse {

    /**
     * Balances are strings, not numbers: callers must parse them before any arithmetic, and each
     * is null until set.
     */
    private String balance;
    private String balance_cny;
    private String commission_balance;
    private String commission_balance_cny;
    private String reward_balance;
    private String reward_balance_cny;
    /**
     * Null until setWithdraws is called; iteration order is whatever the map passed to the setter
     * provides.
     */
    private Map<String, WithdrawMethod> withdraws;

    public String getCommission_balance() {
        return commission_balance;
    }

    public void setCommission_balance(String commission_balance) {
        this.commission_balance = commission_balance;
    }

    public String getReward_balance() {
        return reward_balance;
    }

    public void setReward_balance(String reward_balance) {
        this.reward_balance = reward_balance;
    }


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance_cny() {
        return balance_cny;
    }

    public void setBalance_cny(String balance_cny) {
        this.balance_cny = balance_cny;
    }

    public String getCommission_balance_cny() {
        return commission_balance_cny;
    }

    public void setCommission_balance_cny(String commission_balance_cny) {
        this.commission_balance_cny = commission_balance_cny;
    }

    public String getReward_balance_cny() {
        return reward_balance_cny;
    }

    public void setReward_balance_cny(String reward_balance_cny) {
        this.reward_balance_cny = reward_balance_cny;
    }

    public Map<String, WithdrawMethod> getWithdraws() {
        return withdraws;
    }

    public void setWithdraws(Map<String, WithdrawMethod> withdraws) {
        this.withdraws = withdraws;
    }

    /**
     * One entry in the withdraws map.
     */
    public static class WithdrawMethod {
        private boolean has_bind;
        private String simple_text;
        /**
         * Null until set; an empty list leaves this method with no amount items to show.
         */
        private List<AmountItem> amount_list;
        /**
         * Both int fields default to 0 when unset, so 0 cannot be told apart from missing.
         */
        private int payment_type;
        /** 提现渠道 */
        private int withdrawal_channel;

        public boolean isHas_bind() {
            return has_bind;
        }

        public void setHas_bind(boolean has_bind) {
            this.has_bind = has_bind;
        }

        public String getSimple_text() {
            return simple_text;
        }

        public void setSimple_text(String simple_text) {
            this.simple_text = simple_text;
        }

        public List<AmountItem> getAmount_list() {
            return amount_list;
        }

        public void setAmount_list(List<AmountItem> amount_list) {
            this.amount_list = amount_list;
        }

        public int getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(int payment_type) {
            this.payment_type = payment_type;
        }

        public int getWithdrawal_channel() {
            return withdrawal_channel;
        }

        public void setWithdrawal_channel(int withdrawal_channel) {
            this.withdrawal_channel = withdrawal_channel;
        }
    }

    /**
     * amount and actual_amount are separate doubles: nothing here computes one from the other, so
     * each must be set on its own.
     */
    public static class AmountItem {
        private double amount;
        private double actual_amount;
        /**
         * Null when unset.
         */
        private String badge;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getActual_amount() {
            return actual_amount;
        }

        public void setActual_amount(double actual_amount) {
            this.actual_amount = actual_amount;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }
    }
}
