/*
 * Handles a skipped reward video the same way as a load failure: it hides the loading dialog,
 * clears the ad-loading flag and, on the open path, ends the ad flow, with no reward step.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 弹窗内激励视频跳过
 */
internal class RewardVideoSkipAction(
    private val fragment: TheaterFragment,
    private val isFromOpenApi: Boolean
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("TheaterFragment", "弹窗内激励视频跳过")
        fragment.hideLoadingDialog()
        fragment.isLoadingDialogAd = false
        if (isFromOpenApi) {
            fragment.isProcessingAdFlow = false
        }
    }
}
