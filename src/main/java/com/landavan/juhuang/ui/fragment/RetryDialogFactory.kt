/*
 * Builds an AdNotCompletedDialog on the fragment's activity: retry runs onRetry, while cancel runs
 * ClearSignReportsCallback to clear the sign-in and marketing lottery reports.
 */
package com.landavan.juhuang.ui.fragment

import android.app.Dialog
import android.content.Context
import com.landavan.juhuang.ui.dialog.AdNotCompletedDialog

/**
 * 创建广告未完成的"重试"弹窗；关闭时清空签到 / 营销抽奖的上报数据。
 */
internal class RetryDialogFactory(
    private val fragment: RedFragment,
    private val onRetry: () -> Unit
) : () -> Dialog {
    override fun invoke(): Dialog {
        // Throws if the fragment is not attached when the dialog is created.
        val ctx: Context = fragment.requireActivity()
        return AdNotCompletedDialog(
            context = ctx,
            onRetryClick = onRetry,
            onCancelClick = ClearSignReportsCallback
        )
    }
}
