/*
 * Carries one exchange order decoded by Gson, each property bound to its snake_case JSON key
 * through @SerializedName.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for absent keys.
 */
data class MarketingExchangeOrder(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("product_id") val productId: Long = 0,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("product_image_url") val productImageUrl: String? = null,
    @SerializedName("source") val source: Int = 1,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("points_cost") val pointsCost: Int = 0,
    @SerializedName("wallet_type") val walletType: Int = 1,
    @SerializedName("address_snapshot") val addressSnapshot: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
