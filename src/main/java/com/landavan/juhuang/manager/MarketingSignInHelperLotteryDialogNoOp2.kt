/*
 * Empty no-argument callback for a lottery dialog; invoking it does nothing.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperLotteryDialogNoOp2 : () -> Unit {
    override fun invoke() {}
}
