/*
 * Handles an unclaimed record found at startup. It logs the record's id, prize name and claim
 * type, then either ends the flow or marks the reminder shown and shows it.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.lib_util.LogUtil

/**
 * 启动营销提醒：查到未领取记录后，页面仍存活则标记已展示并弹出提醒，否则直接收尾。
 */
class MarketingSignInHelperUnclaimedReminder(
    private val helper: MarketingSignInHelper,
    private val onComplete: () -> Unit,
    private val markShown: () -> Unit
) : (MarketingLotteryPrizeItem) -> Unit {
    override fun invoke(item: MarketingLotteryPrizeItem) {
        LogUtil.d(
            SOURCE,
            "启动营销提醒: 有未领取记录, recordId=${item.id}, prizeName=${item.prizeName}, claimType=${item.claimType}"
        )
        // A dead page ends the flow through onComplete without calling markShown.
        if (!helper.isAlive()) {
            onComplete()
            return
        }
        // The reminder is marked shown before it is displayed.
        markShown()
        // onComplete is handed to showLatestUnclaimedReminder instead of being called here.
        helper.showLatestUnclaimedReminder(item.id, item, onComplete)
    }

    companion object {
        private const val SOURCE = "MarketingLottery"
    }
}
