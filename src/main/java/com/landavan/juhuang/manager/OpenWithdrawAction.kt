/*
 * Callback that reads helper.openWithdraw when clicked and then invokes it.
 */
package com.landavan.juhuang.manager

internal class OpenWithdrawAction(private val helper: MarketingSignInHelper) : () -> Unit {
    override fun invoke() {
        helper.openWithdraw.invoke()
    }
}
