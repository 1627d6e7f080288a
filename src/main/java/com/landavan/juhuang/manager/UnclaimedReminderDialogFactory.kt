package com.landavan.juhuang.manager

import android.app.Dialog
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog

/**
 * 构建未领取大奖提醒弹窗的工厂。
 */
internal class UnclaimedReminderDialogFactory(
    private val helper: MarketingSignInHelper,
    private val item: MarketingLotteryPrizeItem,
    private val recordId: Long,
) : () -> Dialog {
    /**
     * Builds the reminder dialog without progress; the invite tap is only logged, the later button
     * does nothing, and claiming retries for the same recordId.
     */
    override fun invoke(): Dialog {
        val activity = helper.activityRef() ?: return Dialog(helper.activityRef()!!)
        return MarketingLotteryMysteryPrizeDialog(
            activity,
            prizeItem = item,
            onInvite = ShowUnclaimedReminderFriendDismissLogger,
            onClaim = ShowUnclaimedReminderFriendClaimAction(helper, recordId, item),
            onLater = ShowUnclaimedReminderNoOp,
        )
}
}
