/*
 * Plain holder of two public integers, todayPrice and totalPrice.
 */
package com.landavan.juhuang.model;

public class ShouYiModule {

    public int todayPrice;
    public int totalPrice;
}
