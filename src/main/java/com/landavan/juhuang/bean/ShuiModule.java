/*
 * Carries an int is_tax next to three strings, iit_amount, received_price and remark, through
 * plain getters and setters.
 */
package com.landavan.juhuang.bean;

public class ShuiModule {

    /**
     * is_tax is an int rather than a boolean and reads 0 until set, and the two amounts are
     * strings, so any arithmetic on them needs parsing first.
     */
    private int is_tax;
    private String iit_amount;
    private String received_price;
    private String remark;

    public int getIs_tax() {
        return is_tax;
    }

    public void setIs_tax(int is_tax) {
        this.is_tax = is_tax;
    }

    public String getIit_amount() {
        return iit_amount;
    }

    public void setIit_amount(String iit_amount) {
        this.iit_amount = iit_amount;
    }

    public String getReceived_price() {
        return received_price;
    }

    public void setReceived_price(String received_price) {
        this.received_price = received_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
