/*
 * Describes one lottery prize record parsed by Gson from snake_case keys, plus mutable text and
 * progress fields declared in the class body rather than in the constructor.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Keys missing from the JSON keep the defaults below, so id reads 0 rather than null when the JSON
 * omits it.
 */
data class MarketingLotteryPrizeItem(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("activity_id") val activityId: Long? = null,
    @SerializedName("activity_name") val activityName: String? = null,
    @SerializedName("prize_name") val prizeName: String? = null,
    @SerializedName("prize_type") val prizeType: Int? = null,
    @SerializedName("is_won") val isWon: Boolean? = null,
    @SerializedName("share_amount") val shareAmount: Int? = null,
    @SerializedName("share_claim_ratio") val shareClaimRatio: BigDecimal? = null,
    @SerializedName("claim_type") val claimType: Int? = null,
    @SerializedName("claim_status") val claimStatus: Int? = null,
    @SerializedName("claim_amount") val claimAmount: Int? = null,
    @SerializedName("is_shared") val isShared: Boolean? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("fulfilled_at") val fulfilledAt: String? = null,
    @SerializedName("expire_at") val expireAt: String? = null,
    @SerializedName("message") val message: String? = null
) {
    /**
     * These body properties are outside the primary constructor, so equals, hashCode, toString and
     * copy ignore them, and a copy starts each of them at null.
     */
    var prizeLabel: String? = null
    var progressText: String? = null
    var progressExpireText: String? = null
    var orderHintText: String? = null
    var extraInfoText: String? = null
    var progressRatio: Float? = null
    var progressSatisfied: Boolean? = null
}
