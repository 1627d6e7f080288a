/*
 * Empty no-argument callback for a cash dialog; invoking it does nothing.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperCashDialogNoOp2 : () -> Unit {
    override fun invoke() {}
}
