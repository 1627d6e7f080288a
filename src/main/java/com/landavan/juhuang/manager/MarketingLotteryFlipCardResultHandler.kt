/*
 * Passes a finished draw result to the helper, together with the activity id captured at
 * construction and the fixed lottery type tag "FLIP_CARD".
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

/**
 * 处理翻卡抽奖结果。
 */
internal class MarketingLotteryFlipCardResultHandler(
    private val helper: MarketingSignInHelper,
    private val activityId: Long,
) : (MarketingLotteryDrawResponse) -> Unit {
    override fun invoke(result: MarketingLotteryDrawResponse) {
        // Apart from the name, only this type string differs from the nine-grid handler.
        helper.handleMarketingLotteryResult(
            result = result,
            activityId = activityId,
            lotteryType = "FLIP_CARD"
        )
}
}
