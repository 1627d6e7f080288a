package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

/**
 * 营销中心抽奖活动奖品配置
 */
data class MarketingLotteryActivityPrizesResponse(
    @SerializedName("activity_id") val activityId: Long = 0L,
    @SerializedName("activity_name") val activityName: String? = null,
    @SerializedName("lottery_type") val lotteryType: String? = null,
    @SerializedName("guarantee_enabled") val guaranteeEnabled: Boolean = false,
    @SerializedName("prizes") val prizes: List<MarketingLotteryActivityPrizeItem> = emptyList(),
)
