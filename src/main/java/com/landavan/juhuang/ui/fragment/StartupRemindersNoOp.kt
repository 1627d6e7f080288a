/*
 * Singleton callback for startup reminders; invoking it does nothing.
 */
package com.landavan.juhuang.ui.fragment

/**
 * 营销启动提醒的空回调
 */
internal object StartupRemindersNoOp : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
