/*
 * Function value that forwards an activity id and both callbacks to the helper's lottery draw
 * request.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

/**
 * 发起九宫格抽奖请求。
 */
internal class MarketingLotteryNineGridDrawRequester(
    private val helper: MarketingSignInHelper,
) : (Long, (MarketingLotteryDrawResponse) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        activityId: Long,
        onSuccess: (MarketingLotteryDrawResponse) -> Unit,
        onFail: (String) -> Unit,
    ) {
        // Calls the same helper method as the flip-card requester; the two classes differ only in
        // name.
        helper.requestMarketingLotteryDraw(
            activityId = activityId,
            onSuccess = onSuccess,
            onFail = onFail
        )
    }
}
