/*
 * Shared error callback for popup announcement queries that ignores every message.
 */
package com.landavan.juhuang.ui.mvvm

/**
 * 弹窗公告查询的默认错误回调，不做任何处理
 */
object AnnouncementPopupNoOp : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
