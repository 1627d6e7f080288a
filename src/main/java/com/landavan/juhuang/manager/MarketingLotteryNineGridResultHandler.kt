/*
 * Passes a finished draw result to the helper, together with the activity id captured at
 * construction and the fixed lottery type tag "NINE_GRID".
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

/**
 * 处理九宫格抽奖结果。
 */
internal class MarketingLotteryNineGridResultHandler(
    private val helper: MarketingSignInHelper,
    private val activityId: Long,
) : (MarketingLotteryDrawResponse) -> Unit {
    override fun invoke(result: MarketingLotteryDrawResponse) {
        // Apart from the name, only this type string differs from the flip-card handler.
        helper.handleMarketingLotteryResult(
            result = result,
            activityId = activityId,
            lotteryType = "NINE_GRID"
        )
}
}
