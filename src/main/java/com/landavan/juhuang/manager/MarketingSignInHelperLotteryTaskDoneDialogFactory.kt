/*
 * Builds the task-done dialog for a lottery claim, showing the response amount or the fallback
 * when it is null. Its acknowledge action opens prizes page 1 through
 * MarketingSignInHelperLotteryOpenPrizes.
 */
package com.landavan.juhuang.manager

import android.app.Dialog

import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.ui.dialog.MarketingTaskDoneDialog

class MarketingSignInHelperLotteryTaskDoneDialogFactory(
    private val helper: MarketingSignInHelper,
    private val response: MarketingLotteryClaimResponse,
    private val fallbackAmount: Int?
) : () -> Dialog {
    override fun invoke(): Dialog {
        // 没有 Activity 时退回一个普通 Dialog
        val activity = helper.activityRef() ?: return Dialog(helper.activityRef()!!)
        return MarketingTaskDoneDialog(
            activity,
            amount = response.amount ?: fallbackAmount,
            onKnown = MarketingSignInHelperLotteryOpenPrizes(helper)
        )
    }
}
