/*
 * Given a page of prize items, finds the item that matches this draw result. It then asks
 * helper.bridge to load that item's progress. The found record and the dialog go to
 * MarketingSignInHelperMysteryProgressUpdater, and failures are logged through
 * MarketingSignInHelperMysteryEnrichFailureLog.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingPageResponse
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog
import com.landavan.lib_util.LogUtil

internal class MysteryPrizeRecordLookup(
    private val recordId: Long?,
    private val helper: MarketingSignInHelper,
    private val result: MarketingLotteryDrawResponse,
    private val dialog: MarketingLotteryMysteryPrizeDialog
) : (MarketingPageResponse<MarketingLotteryPrizeItem>) -> Unit {
    override fun invoke(p1: MarketingPageResponse<MarketingLotteryPrizeItem>) {
        // Match by record id first, then fall back to a conditional prize with the same name and amount
        val record = p1.list.firstOrNull { recordId != null && it.id == recordId }
            ?: p1.list.firstOrNull {
                // The fallback searches only this page. A null recordId skips the first search.
                // Two conditional items with the same name and amount resolve to the first one in
                // list order.
                it.claimType == 2 && it.prizeName == result.prizeName && it.shareAmount == result.shareAmount
            }
        if (record == null) {
            LogUtil.d(
                "MarketingLottery",
                "条件大奖进度enrich未找到记录: recordId=$recordId"
            )
            // With no match, the dialog stays as it was built, without progress, and no progress
            // request is sent.
            return
        }
        helper.bridge.loadMarketingLotteryPrizeProgress(
            record.id,
            MarketingSignInHelperMysteryProgressUpdater(helper, record, dialog),
            MarketingSignInHelperMysteryEnrichFailureLog(record)
        )
    }
}
