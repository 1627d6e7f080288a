package com.landavan.juhuang.bean

import com.google.gson.annotations.SerializedName

/**
 * 商城登录链接响应实体
 */
data class MallLoginUrlResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("url") val url: String? = null,
    @SerializedName("credits") val credits: Int = 0,
    @SerializedName("message") val message: String? = null
)
