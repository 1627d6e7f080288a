/*
 * Handles a failed sign-in status request for the check-in dialog: it empties the signStatus box
 * and still asks MarketingSignInHelper to try showing the dialog, tagged "signStatusFail". It
 * mirrors the activities failure handler and differs only in which box it empties and in the tag
 * it passes.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import kotlin.jvm.internal.Ref

internal class OpenCheckinSignStatusFailHandler(
    private val signStatus: Ref.ObjectRef<SignInStatusResponse?>,
    private val pendingCount: Ref.IntRef,
    private val shown: Ref.BooleanRef,
    private val helper: MarketingSignInHelper,
    private val onDismiss: () -> Unit,
    private val milestoneActivity: Ref.ObjectRef<MarketingLotteryActivityItem?>,
) : (String) -> Unit {
    override fun invoke(reason: String) {
        signStatus.element = null
        MarketingSignInHelper.openMarketingCheckinDialogTryShow(
            pendingCount,
            shown,
            helper,
            onDismiss,
            signStatus,
            milestoneActivity,
            "signStatusFail",
        )
    }
}
