/*
 * Turns a dialog claim click into a lottery claim on the helper, passing the Long and Boolean
 * through unchanged.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

internal class LotteryClaimCallback(
    private val helper: MarketingSignInHelper,
    private val result: MarketingLotteryDrawResponse
) : (Long, Boolean) -> Unit {
    override fun invoke(p1: Long, p2: Boolean) {
        // A value of 3 in either field counts as a physical prize; for example, prizeType 1 with
        // claimType 3 is still true.
        val needAddr = result.prizeType == 3 || result.claimType == 3
        helper.claimMarketingLotteryFromDialog(
            recordId = p1,
            isShared = p2,
            isPhysicalPrize = needAddr,
            fallbackAmount = result.shareAmount
        )
    }
}
