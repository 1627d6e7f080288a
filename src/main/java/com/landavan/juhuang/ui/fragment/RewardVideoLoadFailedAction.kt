/*
 * Cleans up when the dialog's reward video fails to load: it hides the loading dialog and clears
 * the ad-loading flag.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

// ============================================
// 弹窗内激励视频回调处理
// ============================================

/**
 * 弹窗内激励视频加载失败
 */
internal class RewardVideoLoadFailedAction(
    private val fragment: TheaterFragment,
    private val isFromOpenApi: Boolean
) : () -> Unit {
    override fun invoke() {
        LogUtil.e("TheaterFragment", "弹窗内激励视频加载失败")
        fragment.hideLoadingDialog()
        fragment.isLoadingDialogAd = false
        // The ad-flow flag is released only on the open path; the preOpen path leaves it as it is.
        if (isFromOpenApi) {
            fragment.isProcessingAdFlow = false
        }
    }
}
