/*
 * Builds the check-in success dialog on demand for the helper's current activity. It fills the
 * prompt text, activity name and remaining lottery count from the milestone-activity box, and each
 * is null when that box is empty, for example after the activities request failed.
 */
package com.landavan.juhuang.manager

import android.app.Dialog
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import com.landavan.juhuang.ui.dialog.MarketingCheckinSuccessDialog
import kotlin.jvm.internal.Ref

internal class OpenCheckinTryShowDialogFactory(
    private val helper: MarketingSignInHelper,
    private val signStatus: Ref.ObjectRef<SignInStatusResponse?>,
    private val milestoneActivity: Ref.ObjectRef<MarketingLotteryActivityItem?>,
) : () -> Dialog {
    override fun invoke(): Dialog {
        val act = helper.activityRef() ?: return Dialog(helper.activityRef()!!)
        // The box is read when the dialog is built rather than when the factory is made, so a
        // later set or clear is reflected; the draw button calls the helper's check-in request.
        return MarketingCheckinSuccessDialog(
            act,
            promptText = milestoneActivity.element?.lotteryPromptText,
            activityName = milestoneActivity.element?.activityName,
            lotteryRemaining = milestoneActivity.element?.qualificationCount,
            onDraw = OpenCheckinTryShowRequestCheckin(helper),
        )
    }
}
