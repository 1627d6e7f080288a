/*
 * Lottery progress payload that Gson maps from snake_case JSON keys, with defaults for any absent
 * key.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

data class MarketingLotteryProgressResponse(
    @SerializedName("claim_condition") val claimCondition: String? = null,
    @SerializedName("current_values") val currentValues: Map<String, Any>? = null,
    @SerializedName("expire_at") val expireAt: String? = null,
    @SerializedName("satisfied") val satisfied: Boolean = false
)
