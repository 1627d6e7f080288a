/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the response as
 * received, altering neither.
 */
package com.landavan.juhuang.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GankInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return response;
    }
}
