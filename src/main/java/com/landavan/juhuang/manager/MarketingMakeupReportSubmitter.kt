/*
 * After the makeup rewarded video is verified, sends the stored sign reports for the captured date
 * through the helper's bridge. Success goes to the makeup success handler, and failure goes to a
 * handler that hides loading and clears storage.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 补签激励视频奖励验证成功后提交补签上报。
 */
internal class MarketingMakeupReportSubmitter(
    private val signDate: String,
    private val helper: MarketingSignInHelper,
) : () -> Unit {
    override fun invoke() {
        val reportList = AdReportStorage.getSignReportList()
        LogUtil.d("MarketingLottery", "营销补签激励视频奖励验证成功，准备补签上报: signDate=$signDate, reports=${reportList.size}")
        // With no stored reports nothing is sent: loading is hidden, a toast is shown and storage
        // is cleared.
        if (reportList.isNullOrEmpty()) {
            helper.hideLoading()
            ToastUtils.showShort("补签上报数据为空")
            AdReportStorage.clearSignReportList()
            return
        }
        // Loading is shown before the request, and the failure handler hides it again.
        helper.showLoading()
        helper.bridge.requestMakeupReport(
            signDate = signDate,
            reports = reportList,
            onSuccess = MarketingMakeupRewardVerifiedHandler(helper),
            onFail = MarketingMakeupRewardFailureHandler(helper)
        )
}
}
