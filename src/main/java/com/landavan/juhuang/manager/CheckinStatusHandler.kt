/*
 * Receives a sign-in status response, stores it in the caller's mutable signStatus cell, then asks
 * MarketingSignInHelper to try showing the check-in dialog with the source tag "signStatus".
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import kotlin.jvm.internal.Ref

internal class CheckinStatusHandler(
    private val signStatus: Ref.ObjectRef<SignInStatusResponse?>,
    private val pendingCount: Ref.IntRef,
    private val shown: Ref.BooleanRef,
    private val helper: MarketingSignInHelper,
    private val onDismiss: () -> Unit,
    private val milestoneActivity: Ref.ObjectRef<MarketingLotteryActivityItem?>
) : (SignInStatusResponse) -> Unit {
    override fun invoke(status: SignInStatusResponse) {
        // The status is written before the show attempt, so the helper reads the new status
        // through the same signStatus cell.
        signStatus.element = status
        MarketingSignInHelper.openMarketingCheckinDialogTryShow(
            pendingCount = pendingCount,
            shown = shown,
            helper = helper,
            onDismiss = onDismiss,
            signStatus = signStatus,
            milestoneActivity = milestoneActivity,
            sourceTag = "signStatus"
        )
    }
}
