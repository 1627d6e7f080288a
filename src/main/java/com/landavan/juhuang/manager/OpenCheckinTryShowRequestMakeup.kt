/*
 * Passes a chosen sign date straight on to the helper's marketing makeup request.
 */
package com.landavan.juhuang.manager

internal class OpenCheckinTryShowRequestMakeup(
    private val helper: MarketingSignInHelper,
) : (String) -> Unit {
    override fun invoke(signDate: String) {
        helper.requestMarketingMakeup(signDate)
    }
}
