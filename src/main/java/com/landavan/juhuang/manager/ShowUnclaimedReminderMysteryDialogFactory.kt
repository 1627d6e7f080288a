package com.landavan.juhuang.manager

import android.app.Dialog
import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog

/**
 * Built once the progress is in, so the dialog is marked as having it; claims use the captured
 * recordId.
 */
internal class ShowUnclaimedReminderMysteryDialogFactory(
    private val helper: MarketingSignInHelper,
    private val item: MarketingLotteryPrizeItem,
    private val recordId: Long,
) : () -> Dialog {
    override fun invoke(): Dialog {
        val act = helper.activityRef() ?: return Dialog(helper.activityRef()!!)
        return MarketingLotteryMysteryPrizeDialog(
            act,
            prizeItem = item,
            progressAvailable = true,
            onInvite = ShowUnclaimedReminderMysteryDismissLogger,
            onClaim = ShowUnclaimedReminderMysteryClaimAction(helper, recordId, item),
        )
    }
}
