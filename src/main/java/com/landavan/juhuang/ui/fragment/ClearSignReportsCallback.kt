/*
 * Singleton callback that clears both the sign-in report list and the marketing lottery report
 * list in AdReportStorage.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.juhuang.utils.AdReportStorage

/** 清空签到和营销抽奖的上报数据。 */
internal object ClearSignReportsCallback : () -> Unit {
    override fun invoke() {
        AdReportStorage.clearSignReportList()
        AdReportStorage.clearMarketingLotteryReportList()
    }
}
