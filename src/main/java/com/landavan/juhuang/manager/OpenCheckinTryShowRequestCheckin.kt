/*
 * Turns the dialog's draw tap into the helper's marketing check-in request.
 */
package com.landavan.juhuang.manager

internal class OpenCheckinTryShowRequestCheckin(
    private val helper: MarketingSignInHelper,
) : () -> Unit {
    override fun invoke() {
        helper.requestMarketingCheckin()
    }
}
