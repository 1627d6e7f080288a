/*
 * Runs when the dialog's reward video finishes and hides the loading dialog. On the open path it
 * plays the coin animation with the saved amount and ends the ad flow. Otherwise it calls the open
 * API with the saved transaction id and reports.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.bean.AdReportItem
import com.landavan.lib_util.LogUtil

/**
 * 弹窗内激励视频完成
 */
internal class RewardVideoCompleteAction(
    private val fragment: TheaterFragment,
    private val isFromOpenApi: Boolean,
    private val savedReports: List<AdReportItem>,
    private val savedTransId: String
) : () -> Unit {
    override fun invoke() {
        LogUtil.d("TheaterFragment", "弹窗内激励视频完成")
        fragment.hideLoadingDialog()
        // 看完广告后，来自open接口时直接播放金币飞行动画，否则调用open接口
        if (isFromOpenApi) {
            LogUtil.d("TheaterFragment", "来自open接口，直接播放金币飞行动画")
            val amount = savedReports.firstOrNull()?.toString() ?: "0"
            fragment.startCoinFlyAnimation(amount)
            fragment.isProcessingAdFlow = false
        } else {
            LogUtil.d("TheaterFragment", "来自preOpen接口，调用open")
            fragment.callOpenRedPacketApi(savedTransId, savedReports)
        }
        // Cleared on both paths; RewardVideoCloseAction checks this flag to tell a finished video
        // from an early close.
        fragment.isLoadingDialogAd = false
    }
}
