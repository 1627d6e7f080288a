package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem

/**
 * Always claims as not big and not first.
 */
internal class ShowUnclaimedReminderMysteryClaimAction(
    private val helper: MarketingSignInHelper,
    private val recordId: Long,
    private val item: MarketingLotteryPrizeItem,
) : () -> Unit {
    override fun invoke() {
        helper.claimMarketingLotteryFromDialog(recordId, isBig = false, isFirst = false, shareAmount = item.shareAmount)
    }
}
