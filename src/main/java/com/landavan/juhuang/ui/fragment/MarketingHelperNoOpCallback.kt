/*
 * Singleton callback whose invoke does nothing, for callers that require a function.
 */
package com.landavan.juhuang.ui.fragment

/** 营销助手使用的空回调。 */
internal object MarketingHelperNoOpCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
