/*
 * Callback that opens the helper's prizes page, always passing 1.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperCashOpenPrizes(
    private val helper: MarketingSignInHelper
) : () -> Unit {
    override fun invoke() {
        helper.openPrizesPage(1)
    }
}
