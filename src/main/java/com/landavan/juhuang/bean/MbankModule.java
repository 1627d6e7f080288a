/*
 * Carries two int values, Promotion and MyRank, through getters and setters; either one reads 0
 * until it is set.
 */
package com.landavan.juhuang.bean;

public class MbankModule {

    private int Promotion;
    private int MyRank;

    public int getPromotion() {
        return Promotion;
    }

    public void setPromotion(int Promotion) {
        this.Promotion = Promotion;
    }

    public int getMyRank() {
        return MyRank;
    }

    public void setMyRank(int MyRank) {
        this.MyRank = MyRank;
    }
}
