/*
 * Error callback for the sign-in status query that logs the message as an error and shows no
 * dialog. It still calls onComplete so the startup flow ends.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

class MarketingSignInHelperStatusQueryErrorLog(
    private val onComplete: () -> Unit
) : (String) -> Unit {
    override fun invoke(message: String) {
        LogUtil.e(SOURCE, "启动营销提醒: 签到状态查询失败，不弹窗, message=$message")
        onComplete()
    }

    private companion object {
        private const val SOURCE = "MarketingLottery"
    }
}
