package com.landavan.juhuang.network;

import com.landavan.lib_network.AbsRetrofitClient;
import com.landavan.lib_network.HeaderInterceptor;
import com.landavan.lib_network.TokenInterceptorNative;

import okhttp3.OkHttpClient;

/**
 * 业务接口客户端，基地址 HostUrl.HOST
 */
public class GankClient extends AbsRetrofitClient {

    private static class Singleton {
        private static final GankClient INSTANCE = new GankClient();
    }

    private GankClient() {
        setDebug(true);
    }

    public static GankClient getInstance() {
        return Singleton.INSTANCE;
    }

    public static <T> T getAPIService(Class<T> cls) {
        return getInstance().getService(cls);
    }

    public static GankApi getGankApi() {
        return getAPIService(GankApi.class);
    }

    /**
     * Session headers first, then the token interceptor, which encrypts the body when the native
     * key is there and handles the token and risk codes of every reply; the log comes last.
     */
    @Override
    protected void addInterceptors(OkHttpClient.Builder builder) {
        builder.addInterceptor(new HeaderInterceptor())
                .addInterceptor(new TokenInterceptorNative());
        super.addInterceptors(builder);
    }

    @Override
    public String getBaseUrl() {
        return HostUrl.HOST;
    }
}
