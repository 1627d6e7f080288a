/*
 * Wraps the lottery activity list; a missing key yields an empty list.
 */
package com.landavan.juhuang.model

import com.google.gson.annotations.SerializedName

data class MarketingLotteryActivitiesResponse(
    @SerializedName("activities") val activities: List<MarketingLotteryActivityItem> = emptyList()
)
