/*
 * Address record read by Gson, whose SerializedName keys map snake_case JSON such as user_id and
 * is_default; the text fields stay nullable.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

data class MarketingAddress(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("user_id")
    val userId: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("detail")
    val detail: String? = null,
    @SerializedName("is_default")
    val isDefault: Boolean = false
)
