/*
 * Holds count and coin integers, isReceive and isAlreadyReceive as strings, and a Boolean flag.
 * BaseActivity.showResultDialog hands an instance to OpenResultDialog.
 */
package com.landavan.juhuang.bean;

public class AdvertiseModule {

    /**
     * The flag is boxed and starts at false, but setFlag accepts null. After that, getFlag returns
     * null and unboxing it into a boolean throws NullPointerException.
     */
    private Boolean isFlag = false;

    public Boolean getFlag() {
        return isFlag;
    }

    public void setFlag(Boolean flag) {
        isFlag = flag;
    }

    private String isReceive;
    private String isAlreadyReceive;
    private int count;
    private int coin;

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getIsAlreadyReceive() {
        return isAlreadyReceive;
    }

    public void setIsAlreadyReceive(String isAlreadyReceive) {
        this.isAlreadyReceive = isAlreadyReceive;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
