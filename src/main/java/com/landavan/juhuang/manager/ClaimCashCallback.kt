/*
 * Forwards the dialog's Long and Boolean arguments unchanged to claimMarketingCashFromDialog and
 * adds the draw result's shareAmount as the third argument.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

internal class ClaimCashCallback(
    private val helper: MarketingSignInHelper,
    private val result: MarketingLotteryDrawResponse
) : (Long, Boolean) -> Unit {
    override fun invoke(p1: Long, p2: Boolean) {
        helper.claimMarketingCashFromDialog(p1, p2, result.shareAmount)
    }
}
