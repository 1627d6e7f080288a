package com.landavan.lib_network;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base of the Retrofit clients: one Retrofit per client, built on first use against
 * getBaseUrl(), with Gson bodies and RxJava3 Observables.
 */
public abstract class AbsRetrofitClient {

    private boolean debug;

    private volatile Retrofit retrofit;

    /**
     * Must be called before the first getService(); it decides whether traffic is logged.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public <T> T getService(Class<T> cls) {
        return getRetrofit().create(cls);
    }

    /**
     * Base URL of every relative path of the services; it must end with '/'.
     */
    public abstract String getBaseUrl();

    /**
     * Adds the client's interceptors, in order. The default logs traffic in debug; subclasses add
     * theirs and call this last so the log shows what goes on the wire.
     */
    protected void addInterceptors(OkHttpClient.Builder builder) {
        if (debug) {
            builder.addInterceptor(new LoggingInterceptor());
        }
    }

    /**
     * Adds the body converters and call adapters; a subclass whose service reads plain text adds
     * its converter before calling this.
     */
    protected void addFactories(Retrofit.Builder builder) {
        builder.addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create());
    }

    /**
     * Built again when getBaseUrl() changes (HostUrl.HOST set to another server, a new OSS host).
     */
    private Retrofit getRetrofit() {
        HttpUrl baseUrl = HttpUrl.get(getBaseUrl());
        if (retrofit == null || !retrofit.baseUrl().equals(baseUrl)) {
            synchronized (this) {
                if (retrofit == null || !retrofit.baseUrl().equals(baseUrl)) {
                    OkHttpClient.Builder okHttp = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS);
                    addInterceptors(okHttp);
                    Retrofit.Builder builder = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(okHttp.build());
                    addFactories(builder);
                    retrofit = builder.build();
                }
            }
        }
        return retrofit;
    }
}
