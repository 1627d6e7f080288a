/*
 * Retry callback that requests the makeup sign-in again for the sign date captured at
 * construction.
 */
package com.landavan.juhuang.manager

/**
 * 重新请求营销补签。
 */
internal class MarketingMakeupRetryAction(
    private val helper: MarketingSignInHelper,
    private val signDate: String,
) : () -> Unit {
    override fun invoke() {
        helper.requestMarketingMakeup(signDate)
    }
}
