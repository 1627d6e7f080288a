/*
 * Logs each OkHttp request and response at debug level under one tag, then passes the response on.
 * intercept logs the request, proceeds down the chain, and hands the result to logResponse.
 * logResponse returns either the original response or a rebuilt copy holding the buffered body
 * bytes. Exceptions thrown while logging are caught and logged as errors, so the call itself still
 * goes through.
 */
package com.landavan.lib_network;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * Log 网络拦截器
 * 
 * 功能：
 * 1. 打印请求信息（URL、方法、请求头、请求体）
 * 2. 打印响应信息（状态码、响应头、响应体）
 * 
 * 使用：
 * builder.addInterceptor(new LoggingInterceptor());
 */
public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "NetworkLog";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 打印请求信息
        logRequest(request);

        // 发送请求
        Response response = chain.proceed(request);

        // 打印响应信息
        return logResponse(response);
    }

    /**
     * 打印请求信息
     */
    private void logRequest(Request request) {
        try {
            Log.d(TAG, "========== REQUEST START ==========");
            Log.d(TAG, "URL: " + request.url());
            Log.d(TAG, "Method: " + request.method());

            // 打印请求头
            Log.d(TAG, "Headers: " + request.headers());

            // 打印请求体（如果有）
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                // The body is serialized into a scratch buffer and decoded as UTF-8 whatever its
                // declared content type.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String bodyStr = buffer.readUtf8();
                Log.d(TAG, "Request Body: " + bodyStr);
            }

            Log.d(TAG, "========== REQUEST END ==========");
        } catch (Exception e) {
            Log.e(TAG, "Error logging request", e);
        }
    }

    /**
     * 打印响应信息
     */
    private Response logResponse(Response response) {
        try {
            Log.d(TAG, "========== RESPONSE START ==========");
            Log.d(TAG, "URL: " + response.request().url());
            Log.d(TAG, "Code: " + response.code());
            Log.d(TAG, "Message: " + response.message());

            // 打印响应头
            Log.d(TAG, "Headers: " + response.headers());

            // 打印响应体
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // Peeks the entire body into memory without consuming it; the byte copy below
                // replaces it and the original is then closed.
                byte[] bodyBytes = response.peekBody(Long.MAX_VALUE).bytes();
                String bodyStr = new String(bodyBytes, StandardCharsets.UTF_8);
                Log.d(TAG, "Response Body: " + bodyStr);

                // 重新构建响应体（因为 body().string() 只能调用一次）
                ResponseBody newResponseBody = ResponseBody.create(
                        responseBody.contentType(),
                        bodyBytes
                );
                // The bytes were already copied into newResponseBody, so the original body is
                // closed to release its source before it is dropped.
                responseBody.close();

                // The end marker is logged inside this branch because it returns early with the
                // rebuilt response.
                Log.d(TAG, "========== RESPONSE END ==========");

                // 返回新的 Response
                return response.newBuilder()
                        .body(newResponseBody)
                        .build();
            }

            Log.d(TAG, "========== RESPONSE END ==========");
        } catch (Exception e) {
            Log.e(TAG, "Error logging response", e);
        }

        // Reached when there is no body or when logging threw, in which case the untouched
        // original is returned.
        return response;
    }
}
