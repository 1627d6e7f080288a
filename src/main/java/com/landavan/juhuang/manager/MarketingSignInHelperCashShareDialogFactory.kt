/*
 * Builds the cash share success dialog on demand from a claim response, tying it to the helper's
 * current activity. The withdraw action is wired to MarketingSignInHelperOpenWithdraw, so tapping
 * it reaches helper.openWithdraw.
 */
package com.landavan.juhuang.manager

import android.app.Dialog

import com.landavan.juhuang.model.MarketingLotteryClaimResponse
import com.landavan.juhuang.ui.dialog.MarketingCashShareSuccessDialog

/**
 * 生成现金分享成功弹窗；金额缺省时使用 [fallbackAmount]。
 */
class MarketingSignInHelperCashShareDialogFactory(
    private val helper: MarketingSignInHelper,
    private val response: MarketingLotteryClaimResponse,
    private val fallbackAmount: Int?
) : () -> Dialog {
    override fun invoke(): Dialog {
        // 没有 Activity 时退回一个普通 Dialog
        val activity = helper.activityRef() ?: return Dialog(helper.activityRef()!!)
        return MarketingCashShareSuccessDialog(
            activity,
            amountCents = response.amount ?: fallbackAmount,
            onWithdraw = MarketingSignInHelperOpenWithdraw(helper)
        )
    }
}
