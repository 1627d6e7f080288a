package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem

internal class ShowUnclaimedReminderClaimHandler(
    private val helper: MarketingSignInHelper,
    private val recordId: Long,
    private val item: MarketingLotteryPrizeItem,
) : (Long, Boolean) -> Unit {
    /**
     * The id argument is ignored in favour of the captured recordId; flag becomes isShared.
     */
    override fun invoke(id: Long, flag: Boolean) {
        helper.claimMarketingLotteryFromDialog(recordId, isShared = flag, isPhysicalPrize = false, fallbackAmount = item.shareAmount)
    }
}
