/*
 * Progress callback for the mystery prize dialog. It hands each progress response to
 * helper.fillProgressToPrizeItem for the record, then refreshes the dialog from that same record.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.model.MarketingLotteryProgressResponse
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog

/**
 * 把条件大奖进度写回记录，页面仍存活时刷新弹窗。
 */
class MarketingSignInHelperMysteryProgressUpdater(
    private val helper: MarketingSignInHelper,
    private val record: MarketingLotteryPrizeItem,
    private val dialog: MarketingLotteryMysteryPrizeDialog
) : (MarketingLotteryProgressResponse) -> Unit {
    override fun invoke(progress: MarketingLotteryProgressResponse) {
        // This runs before the alive check, so the record gets the progress even when the page is
        // gone.
        helper.fillProgressToPrizeItem(record, progress)
        // The dialog is only touched while the helper reports the page alive.
        if (!helper.isAlive()) return
        dialog.updateProgress(record)
    }
}
