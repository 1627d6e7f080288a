/*
 * When the progress query fails, logs the record and message. Then, if the helper is still alive,
 * it shows the reminder dialog built by the factory for this item and record, with the given
 * dismiss callback.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.lib_util.LogUtil

/**
 * 进度查询失败时按未满足处理，仍弹出大奖提醒。
 */
internal class UnclaimedReminderProgressFailureHandler(
    private val recordId: Long,
    private val helper: MarketingSignInHelper,
    private val onDismiss: () -> Unit,
    private val item: MarketingLotteryPrizeItem,
) : (String) -> Unit {
    override fun invoke(message: String) {
        LogUtil.d("MarketingLottery", "启动条件大奖提醒: 进度查询失败，按未满足处理, recordId=$recordId, message=$message")
        // Nothing is shown once the helper reports it is no longer alive.
        if (!helper.isAlive()) return
        helper.showDialog(
            UnclaimedReminderDialogFactory(helper, item, recordId),
            onDismiss,
        )
    }
}
