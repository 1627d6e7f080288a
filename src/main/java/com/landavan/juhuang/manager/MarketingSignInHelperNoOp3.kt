/*
 * Empty no-argument callback; invoking it does nothing.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperNoOp3 : () -> Unit {
    override fun invoke() {}
}
