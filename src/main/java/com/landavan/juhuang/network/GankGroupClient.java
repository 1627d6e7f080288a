package com.landavan.juhuang.network;

/**
 * 登录与账号接口（api/auth/*、api/app-base-config 等）。与 GankClient 同一来源：登录拿到的 token
 * 要在 GankClient 的接口上使用，所以共用同一个服务。
 */
public class GankGroupClient {

    public static GankApi getGankApi() {
        return GankClient.getGankApi();
    }
}
