/*
 * Runs when the dialog's reward video is closed: it hides the loading dialog and resets flags only
 * while the loading flag is still set.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 弹窗内激励视频关闭
 */
internal class RewardVideoCloseAction(
    private val fragment: TheaterFragment,
    private val isFromOpenApi: Boolean
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("TheaterFragment", "弹窗内激励视频关闭")
        fragment.hideLoadingDialog()
        // The flag is still true only if no complete, skip or failure action has cleared it.
        if (fragment.isLoadingDialogAd) {
            LogUtil.d("TheaterFragment", "弹窗内激励视频未完成，重置标志位")
            fragment.isLoadingDialogAd = false
            if (isFromOpenApi) {
                fragment.isProcessingAdFlow = false
            }
        }
    }
}
