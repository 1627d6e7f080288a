/*
 * Callback that forwards each invocation to the helper's openWithdraw.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperOpenWithdraw(
    private val helper: MarketingSignInHelper
) : () -> Unit {
    override fun invoke() {
        helper.openWithdraw()
    }
}
