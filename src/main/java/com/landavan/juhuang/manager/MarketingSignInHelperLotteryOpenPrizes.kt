/*
 * Callback that opens the helper's prizes page, always passing 1.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperLotteryOpenPrizes(
    private val helper: MarketingSignInHelper
) : () -> Unit {
    override fun invoke() {
        helper.openPrizesPage(1)
    }
}
