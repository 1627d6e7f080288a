/*
 * Holds a share's title, description, image and link, plus an optional id and content type.
 */
package com.landavan.juhuang.bean

import com.google.gson.annotations.SerializedName
import com.landavan.lib_base.model.BaseDto

/**
 * Gson fills _id from the JSON key "id"; isReportOpen defaults to true.
 */
data class WebShare(
    val title: String,
    val desc: String,
    val imgUrl: String,
    val url: String,
    @SerializedName("id") val _id: String? = null,
    val contentType: String? = null,//内容类型
    var isReportOpen: Boolean? = true,//需要上报
    val SSDKContentType: String? = ""
) : BaseDto()
