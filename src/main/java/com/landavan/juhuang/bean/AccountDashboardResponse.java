/*
 * Holds the account balance figures, one field per key. Each amount is kept as text, so digits
 * such as 2978591.60699008 reach the caller as written; nothing here parses, sums or checks them.
 */
package com.landavan.juhuang.bean;

/**
 * The class has plain getters and setters only. Every field starts null and stays null until set,
 * so a caller that parses an amount must handle null.
 */
public class AccountDashboardResponse {

    /**
     * balance : 2978591.60699008
     * frozen_balance : 0
     * total_amount : 2978591.60699008
     * commission_balance : 18740.696400
     * balance_cny : 2978591.60699008
     * total_amount_cny : 2978591.60699008
     * frozen_balance_cny : 0
     * commission_balance_cny : 18740.696400
     * commission_frozen_balance_cny : 0
     * reward_balance_cny : 6000.000000
     * reward_balance : 6000.000000
     * reward_frozen_balance_cny : 0
     */


    private String balance;
    /**
     * Most amounts come as a pair of a plain field and a _cny field. In the sample both halves of
     * each pair carry the same number; for example, balance and balance_cny are both
     * 2978591.60699008.
     */
    private String total_amount;
    private String frozen_balance;
    private String balance_cny;
    private String total_amount_cny;
    private String frozen_balance_cny;
    /**
     * commission_balance pairs with commission_balance_cny, while commission_frozen_balance_cny
     * has no plain counterpart.
     */
    private String commission_balance;
    private String commission_balance_cny;
    private String commission_frozen_balance_cny;
    /**
     * reward_balance and reward_balance_cny pair up; the frozen reward figure is declared further
     * down, next to its accessors.
     */
    private String reward_balance_cny;
    private String reward_balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getFrozen_balance() {
        return frozen_balance;
    }

    public void setFrozen_balance(String frozen_balance) {
        this.frozen_balance = frozen_balance;
    }

    public String getBalance_cny() {
        return balance_cny;
    }

    public void setBalance_cny(String balance_cny) {
        this.balance_cny = balance_cny;
    }

    public String getTotal_amount_cny() {
        return total_amount_cny;
    }

    public void setTotal_amount_cny(String total_amount_cny) {
        this.total_amount_cny = total_amount_cny;
    }

    public String getFrozen_balance_cny() {
        return frozen_balance_cny;
    }

    public void setFrozen_balance_cny(String frozen_balance_cny) {
        this.frozen_balance_cny = frozen_balance_cny;
    }

    public String getCommission_balance() {
        return commission_balance;
    }

    public void setCommission_balance(String commission_balance) {
        this.commission_balance = commission_balance;
    }

    public String getCommission_balance_cny() {
        return commission_balance_cny;
    }

    public void setCommission_balance_cny(String commission_balance_cny) {
        this.commission_balance_cny = commission_balance_cny;
    }

    public String getCommission_frozen_balance_cny() {
        return commission_frozen_balance_cny;
    }

    public void setCommission_frozen_balance_cny(String commission_frozen_balance_cny) {
        this.commission_frozen_balance_cny = commission_frozen_balance_cny;
    }

    public String getReward_balance_cny() {
        return reward_balance_cny;
    }

    public void setReward_balance_cny(String reward_balance_cny) {
        this.reward_balance_cny = reward_balance_cny;
    }

    public String getReward_balance() {
        return reward_balance;
    }

    public void setReward_balance(String reward_balance) {
        this.reward_balance = reward_balance;
    }

    /**
     * The frozen reward amount exists only in a _cny form. The sample shows it as "0" with no
     * decimals while other amounts carry six, so comparing these strings as text against
     * "0.000000" would not match.
     */
    private String reward_frozen_balance_cny;

    public String getReward_frozen_balance_cny() {
        return reward_frozen_balance_cny;
    }

    public void setReward_frozen_balance_cny(String reward_frozen_balance_cny) {
        this.reward_frozen_balance_cny = reward_frozen_balance_cny;
    }
}
