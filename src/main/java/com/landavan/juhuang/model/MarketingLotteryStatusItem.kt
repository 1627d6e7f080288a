/*
 * Gson-mapped status row for one lottery activity, telling how many draws remain and whether
 * drawing is allowed.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

data class MarketingLotteryStatusItem(
    @SerializedName("activity_id") val activityId: Long = 0,
    @SerializedName("activity_name") val activityName: String? = null,
    @SerializedName("remaining") val remaining: Int = 0,
    @SerializedName("can_draw") val canDraw: Boolean = false,
    @SerializedName("lottery_type") val lotteryType: String? = null
)
