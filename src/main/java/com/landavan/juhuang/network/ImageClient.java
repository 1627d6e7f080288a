/*
 * Retrofit client for the image host: a single, lazily created instance builds service interfaces,
 * such as RandomImageApi, against a fixed base URL.
 */
package com.landavan.juhuang.network;

import com.landavan.lib_network.AbsRetrofitClient;

/**
 * 图片客户端
 */
public class ImageClient extends AbsRetrofitClient {

    /**
     * Holder class: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class Singleton {
        private static final ImageClient INSTANCE = new ImageClient();
    }

    private ImageClient() {
        setDebug(true);
    }

    public static ImageClient getInstance() {
        return Singleton.INSTANCE;
    }

    public static <T> T getAPIService(Class<T> cls) {
        return getInstance().getService(cls);
    }

    public static RandomImageApi getImageApi() {
        return getAPIService(RandomImageApi.class);
    }

    private final String HOST = "https://acg.toubiec.cn/";

    @Override
    public String getBaseUrl() {
        return HOST;
    }
}
