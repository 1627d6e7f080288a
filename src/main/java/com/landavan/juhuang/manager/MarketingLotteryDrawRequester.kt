/*
 * Wraps the helper's lottery draw request as a function value that takes an activity id, a success
 * callback and a failure message callback.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

/**
 * 发起翻卡抽奖请求。
 */
internal class MarketingLotteryDrawRequester(
    private val helper: MarketingSignInHelper,
) : (Long, (MarketingLotteryDrawResponse) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        activityId: Long,
        onSuccess: (MarketingLotteryDrawResponse) -> Unit,
        onFail: (String) -> Unit,
    ) {
        // Both callbacks go straight to the helper, so this class adds no handling of its own.
        helper.requestMarketingLotteryDraw(
            activityId = activityId,
            onSuccess = onSuccess,
            onFail = onFail
        )
    }
}
