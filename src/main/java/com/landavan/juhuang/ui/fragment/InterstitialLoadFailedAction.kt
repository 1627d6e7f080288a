/*
 * Cleans up when the dialog's interstitial fails to load: it hides the loading dialog, clears the
 * ad-loading flag, and on the open path also ends the ad flow.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 弹窗内插屏广告加载失败
 */
internal class InterstitialLoadFailedAction(
    private val fragment: TheaterFragment,
    private val isFromOpenApi: Boolean
) : () -> Unit {
    override fun invoke() {
        LogUtil.e("TheaterFragment", "弹窗内插屏广告加载失败")
        fragment.hideLoadingDialog()
        fragment.isLoadingDialogAd = false
        // 如果是来自open接口，重置标志位
        if (isFromOpenApi) {
            fragment.isProcessingAdFlow = false
        }
    }
}
