package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem

/**
 * Always claims with isBig and isFirst false.
 */
internal class ShowUnclaimedReminderFriendClaimAction(
    private val helper: MarketingSignInHelper,
    private val recordId: Long,
    private val item: MarketingLotteryPrizeItem,
) : () -> Unit {
    override fun invoke() {
        helper.claimMarketingLotteryFromDialog(recordId, isBig = false, isFirst = false, shareAmount = item.shareAmount)
    }
}
