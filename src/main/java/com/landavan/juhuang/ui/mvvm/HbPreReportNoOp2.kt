/*
 * Module-internal error callback for red packet pre-fetch that ignores each message.
 */
package com.landavan.juhuang.ui.mvvm

/**
 * 红包预拉取的默认错误回调，不做任何处理
 */
internal object HbPreReportNoOp2 : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
