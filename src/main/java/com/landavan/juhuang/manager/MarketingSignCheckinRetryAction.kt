/*
 * Retry callback that starts the marketing check-in request again through the helper.
 */
package com.landavan.juhuang.manager

/**
 * 重新请求营销签到。
 */
internal class MarketingSignCheckinRetryAction(
    private val helper: MarketingSignInHelper,
) : () -> Unit {
    override fun invoke() {
        helper.requestMarketingCheckin()
    }
}
