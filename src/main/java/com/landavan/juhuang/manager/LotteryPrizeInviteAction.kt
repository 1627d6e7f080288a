package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

internal class LotteryPrizeInviteAction(
    private val result: MarketingLotteryDrawResponse,
    private val helper: MarketingSignInHelper
) : () -> Unit {
    override fun invoke() {
        // Nothing is claimed without a recordId. The claim is sent with isShared and isPhysicalPrize
        // both false.
        result.recordId?.let { rid ->
            helper.claimMarketingLotteryFromDialog(
                recordId = rid,
                isShared = false,
                isPhysicalPrize = false,
                fallbackAmount = result.shareAmount
            )
        }
    }
}
