/*
 * Holds the outcome of one lottery draw, parsed by Gson, with each property bound to a snake_case
 * JSON key through its SerializedName annotation.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys missing from
 * the JSON then keep these defaults, with isWon and isGuaranteed reading false and the rest null.
 */
data class MarketingLotteryDrawResponse(
    @SerializedName("is_won") val isWon: Boolean = false,
    @SerializedName("record_id") val recordId: Long? = null,
    @SerializedName("prize_name") val prizeName: String? = null,
    @SerializedName("prize_type") val prizeType: Int? = null,
    @SerializedName("share_amount") val shareAmount: Int? = null,
    @SerializedName("share_claim_ratio") val shareClaimRatio: BigDecimal? = null,
    @SerializedName("claim_type") val claimType: Int? = null,
    @SerializedName("is_guaranteed") val isGuaranteed: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("remaining") val remaining: Int? = null,
    @SerializedName("is_satisfied") val isSatisfied: Boolean? = null,
    @SerializedName("expire_at") val expireAt: String? = null
)
