/*
 * On a failed makeup report, hides loading, shows the message as a toast and clears the stored
 * sign reports.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 补签上报失败时的回调。
 */
internal class MarketingMakeupRewardFailureHandler(
    private val helper: MarketingSignInHelper,
) : (String) -> Unit {
    override fun invoke(message: String) {
        helper.hideLoading()
        ToastUtils.showShort(message)
        AdReportStorage.clearSignReportList()
    }
}
