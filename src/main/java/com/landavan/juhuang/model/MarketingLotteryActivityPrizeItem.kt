package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

/**
 * 营销中心抽奖活动奖品配置单项
 */
data class MarketingLotteryActivityPrizeItem(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("share_amount") val shareAmount: Int? = null,
    @SerializedName("claim_type") val claimType: Int? = null,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("product_id") val productId: Long? = null,
    @SerializedName("product_image_url") val productImageUrl: String? = null,
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("consecutive_draw_threshold") val consecutiveDrawThreshold: Int = 0,
    @SerializedName("current_consecutive_miss_count") val currentConsecutiveMissCount: Int = 0,
    @SerializedName("is_big_prize") val isBigPrize: Boolean = false,
)
