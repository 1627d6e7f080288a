/*
 * Adds fixed and stored headers to every outgoing OkHttp request. intercept strips two headers,
 * forces four fixed ones, then appends the map built by initHeader. initHeader reads the token,
 * device id and channel from SPUtils stores on each call, so a newly saved token applies from the
 * next request on.
 */
package com.landavan.lib_network

import androidx.collection.ArrayMap

import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()
            .removeHeader("User-Agent")
            .removeHeader("Accept-Encoding")
        // header() replaces any value already on the request, so these four always override
        // caller-set values. Accept-Encoding is left to OkHttp, which then unzips the reply itself.
        requestBuilder.header("User-Agent", "PostmanRuntime/7.32.3")
        requestBuilder.header("Accept", "*/*")
        requestBuilder.header("Connection", "keep-alive")
        requestBuilder.header("Cache-Control", "no-cache")


        val headers = initHeader()
        if (headers.isNotEmpty()) {
            for ((k, v) in headers) {
                // The URL test sits inside the loop, so for the login path or the listed host no
                // header from initHeader is added at all, including Content-Type and
                // Authorization.
                if (request.url.toString().contains("/wechat/auth/Login") || (request.url.toString().contains("oss-cn-hangzhou.aliyuncs"))) continue
                // addHeader appends rather than replaces, so a Content-Type set by the caller
                // stays alongside this one.
                requestBuilder.addHeader(k, v)
            }
        }
        return chain.proceed(requestBuilder.build())
    }

    /**
     * 初始化Header
     */
    private fun initHeader(): ArrayMap<String, String> {
        val headerList = ArrayMap<String, String>()
        headerList["Content-Type"] = "application/json; charset=utf-8"


        // Authorization is set only when a token is stored; device-id and channel below are added
        // even when their stored values are empty.
        if (SPUtils.getInstance("TOKENData").getString("TOKEN").length > 0) {
            headerList["Authorization"] =
                "Bearer " + SPUtils.getInstance("TOKENData").getString("TOKEN")
        }

        headerList["device-id"] = SPUtils.getInstance("deviceID").getString("deviceIDName")
        val appImChannel: String =
            SPUtils.getInstance("TOKENData").getString("APP_CHANNEL")
        headerList["channel"] = appImChannel
        headerList["os"] = "0"
            val deviceId = SPUtils.getInstance("shumei_sdk").getString("sm_device_id", "")  // 获取存储的数美 deviceId
        if (deviceId.isNotEmpty()) {
                headerList["X-sm-deviceid"] = deviceId
            LogUtil.d("HeaderInterceptor", "添加数美 deviceId: ${deviceId}...")
        } else {
            // 不添加请求头
            LogUtil.d("HeaderInterceptor", "数美 deviceId 为空，不添加到请求头")
        }
        return headerList
    }
}
