package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse

internal class LotteryPrizeInviteAction(
    private val result: MarketingLotteryDrawResponse,
    private val helper: MarketingSignInHelper
) : () -> Unit {
    override fun invoke() {
        // Nothing is claimed without a recordId. The claim is sent with hasWechat and needAddress
        // both false.
        result.recordId?.let { rid ->
            helper.claimMarketingLotteryFromDialog(
                id = rid,
                hasWechat = false,
                needAddress = false,
                shareAmount = result.shareAmount
            )
        }
    }
}
