/*
 * On a failed sign-in report, hides loading, toasts the message and clears the stored sign
 * reports, as the makeup failure handler does.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 签到上报失败时的回调。
 */
internal class MarketingSignRewardFailureHandler(
    private val helper: MarketingSignInHelper,
) : (String) -> Unit {
    override fun invoke(message: String) {
        helper.hideLoading()
        ToastUtils.showShort(message)
        AdReportStorage.clearSignReportList()
    }
}
