/*
 * Shared error callback for announcement list queries that drops every message.
 */
package com.landavan.juhuang.ui.mvvm

/**
 * 公告列表查询的默认错误回调，不做任何处理
 */
object AnnouncementListNoOp : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
