package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

/**
 * 营销中心抽奖领取奖品结果
 */
data class MarketingLotteryClaimResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("order_id") val orderId: Long? = null,
    @SerializedName("message") val message: String? = null,
)
