/*
 * Startup reminder callback for no unclaimed record or a failed lookup. It logs the message at
 * debug level, then calls onComplete so the flow still ends.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

class MarketingSignInHelperNoRecordLog(
    private val onComplete: () -> Unit
) : (String) -> Unit {
    override fun invoke(message: String) {
        LogUtil.d(SOURCE, "启动营销提醒: 无未领取记录或查询失败, message=$message")
        onComplete()
    }

    private companion object {
        private const val SOURCE = "MarketingLottery"
    }
}
