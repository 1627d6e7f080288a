/*
 * Describes one lottery activity as Gson decodes it, with every field bound to its snake_case JSON
 * key.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

/**
 * Text and count fields are nullable and start null, so a missing key reads as absent rather than
 * zero; only activityId and guaranteeEnabled get non-null defaults, 0 and false.
 */
data class MarketingLotteryActivityItem(
    @SerializedName("activity_id") val activityId: Long = 0,
    @SerializedName("activity_name") val activityName: String? = null,
    @SerializedName("lottery_type") val lotteryType: String? = null,
    @SerializedName("lottery_prompt_text") val lotteryPromptText: String? = null,
    @SerializedName("thanks_text") val thanksText: String? = null,
    @SerializedName("time_rule") val timeRule: String? = null,
    @SerializedName("cycle_type") val cycleType: String? = null,
    @SerializedName("target_days") val targetDays: Int? = null,
    @SerializedName("current_cycle_days") val currentCycleDays: Int? = null,
    @SerializedName("qualification_count") val qualificationCount: Int? = null,
    @SerializedName("qualification_expire_type") val qualificationExpireType: String? = null,
    @SerializedName("qualification_expire_value") val qualificationExpireValue: Int? = null,
    @SerializedName("guarantee_enabled") val guaranteeEnabled: Boolean = false
)
