/*
 * Claim action used by the mystery prize dialog: it asks the helper to claim the captured
 * recordId, with shareAmount as the fallback amount.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem

/**
 * Always claims as not shared and not physical.
 */
internal class ShowUnclaimedReminderMysteryClaimAction(
    private val helper: MarketingSignInHelper,
    private val recordId: Long,
    private val item: MarketingLotteryPrizeItem,
) : () -> Unit {
    override fun invoke() {
        helper.claimMarketingLotteryFromDialog(recordId, isShared = false, isPhysicalPrize = false, fallbackAmount = item.shareAmount)
    }
}
