/*
 * Handles a failed activity-list request for the check-in dialog: it empties the
 * milestone-activity box and then still asks MarketingSignInHelper to try showing the dialog,
 * tagged "activitiesFail". Because the values are Ref boxes, clearing one here is seen by every
 * holder of the same box, including the try-show call that receives it next.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.model.MarketingLotteryActivityItem
import kotlin.jvm.internal.Ref

internal class OpenCheckinActivitiesFailHandler(
    private val milestoneActivity: Ref.ObjectRef<MarketingLotteryActivityItem?>,
    private val pendingCount: Ref.IntRef,
    private val shown: Ref.BooleanRef,
    private val helper: MarketingSignInHelper,
    private val onDismiss: () -> Unit,
    private val signStatus: Ref.ObjectRef<SignInStatusResponse?>,
) : (String) -> Unit {
    override fun invoke(reason: String) {
        milestoneActivity.element = null
        MarketingSignInHelper.openMarketingCheckinDialogTryShow(
            pendingCount,
            shown,
            helper,
            onDismiss,
            signStatus,
            milestoneActivity,
            "activitiesFail",
        )
    }
}
