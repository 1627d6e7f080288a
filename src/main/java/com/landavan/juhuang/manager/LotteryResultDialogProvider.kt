/*
 * Builds the dialog shown after a lottery draw, chosen by the draw result. It returns a success
 * dialog, or a mystery prize dialog for a conditional prize that is not yet met, and has the
 * helper add progress to that dialog. Each button gets a small callback object from this package
 * bound to the same result and helper.
 */
package com.landavan.juhuang.manager

import android.app.Dialog
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.juhuang.ui.dialog.MarketingLotteryMysteryPrizeDialog
import com.landavan.juhuang.ui.dialog.MarketingLotterySuccessDialog

internal class LotteryResultDialogProvider(
    private val result: MarketingLotteryDrawResponse,
    private val helper: MarketingSignInHelper
) : () -> Dialog {
    override fun invoke(): Dialog {
        // Conditional prizes that are not yet satisfied get the mystery prize dialog
        val dialog: Dialog = if (result.claimType != 2 || result.isSatisfied == true) {
            val act = helper.activityRef.invoke() ?: return Dialog(helper.activityRef.invoke()!!)
            // Later opens the prizes page only for claimType 3; the claim callback decides
            // physical prize handling from prizeType or claimType.
            MarketingLotterySuccessDialog(
                act,
                drawResponse = result,
                onRule = ShowShortToastAction,
                onLater = ShowMyPrizesAction(result, helper),
                onClaim = LotteryClaimCallback(helper, result)
            )
        } else {
            val act = helper.activityRef.invoke() ?: return Dialog(helper.activityRef.invoke()!!)
            // enrichMysteryPrizeProgress is called on this new dialog before it is returned to the
            // caller.
            MarketingLotteryMysteryPrizeDialog(
                act,
                drawResponse = result,
                onInvite = LotteryInviteClicked,
                onClaim = LotteryPrizeInviteAction(result, helper)
            ).also { helper.enrichMysteryPrizeProgress(result, it) }
        }
        return dialog
    }
}
