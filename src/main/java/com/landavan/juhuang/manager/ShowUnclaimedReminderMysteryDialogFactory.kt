package com.landavan.juhuang.manager

import android.app.Dialog
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog

/**
 * The dialog is marked as auto-reminder triggered, and claims use the captured recordId.
 */
internal class ShowUnclaimedReminderMysteryDialogFactory(
    private val helper: MarketingSignInHelper,
    private val item: MarketingLotteryPrizeItem,
    private val recordId: Long,
) : () -> Dialog {
    override fun invoke(): Dialog {
        val act = helper.activityRef() ?: return Dialog(helper.activityRef()!!)
        return MarketingLotteryMysteryPrizeDialog(
            activity = act,
            item = item,
            isClaimTriggeredByAutoReminder = true,
            onDismiss = ShowUnclaimedReminderMysteryDismissLogger,
            onClaim = ShowUnclaimedReminderMysteryClaimAction(helper, recordId, item),
        )
    }
}
