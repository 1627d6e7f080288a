/*
 * Logs a failed new-flow preOpen and leaves every stored report list untouched, so a later preOpen
 * can send them again.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 新流程：插屏后 preOpen 失败回调（失败不清空数据，不缓存）
 */
internal object NewFlowPreOpenFailureCallback : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        LogUtil.e("新流程", "❌ 插屏后preOpen失败: $errorMsg，数据保留，下次重试")
        // 失败不清空数据，数据保留等待下次重试
    }
}
