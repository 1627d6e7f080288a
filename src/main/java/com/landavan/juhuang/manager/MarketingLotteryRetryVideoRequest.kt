/*
 * Asks the helper again for the rewarded video that grants a lottery chance, reusing the captured
 * activity id and the lottery type, which may be null.
 */
package com.landavan.juhuang.manager

/**
 * 重新请求抽奖机会激励视频。
 */
internal class MarketingLotteryRetryVideoRequest(
    private val helper: MarketingSignInHelper,
    private val activityId: Long,
    private val lotteryType: String?,
) : () -> Unit {
    override fun invoke() {
        helper.requestMarketingLotteryRetryVideo(
            activityId = activityId,
            lotteryType = lotteryType
        )
}
}
