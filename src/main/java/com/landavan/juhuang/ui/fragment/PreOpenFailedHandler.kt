/*
 * Logs a failed preOpen; no stored report data is cleared, so it remains for the next attempt.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * preOpen 失败回调
 */
internal object PreOpenFailedHandler : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        LogUtil.e("新流程", "❌ open后preOpen失败: $errorMsg，数据保留，下次重试")
        // 失败后不清空数据
    }
}
