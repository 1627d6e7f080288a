/*
 * Claims the captured record's prize through the helper. It ignores both callback arguments and
 * passes fixed flags false and true plus the item's share amount.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem

/**
 * 从提醒弹窗领取营销抽奖奖励，回调参数不使用。
 */
internal class UnclaimedReminderClaimAction(
    private val helper: MarketingSignInHelper,
    private val recordId: Long,
    private val item: MarketingLotteryPrizeItem,
) : (Long, Boolean) -> Unit {
    override fun invoke(unusedId: Long, unusedFlag: Boolean) {
        helper.claimMarketingLotteryFromDialog(recordId, false, true, item.shareAmount)
    }
}
