/*
 * Returns GankClient's shared GankApi service; builds no separate Retrofit client.
 */
package com.landavan.juhuang.network;

/**
 * 任务墙接口 sdkApi/task/getList（外壳为 GankBaseShanBean）。代码里没有它自己的地址，走 HostUrl.HOST。
 */
public class GankShanClient {

    public static GankApi getGankApi() {
        return GankClient.getGankApi();
    }
}
