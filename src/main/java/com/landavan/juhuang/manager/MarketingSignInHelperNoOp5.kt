/*
 * Empty no-argument callback; invoking it does nothing.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperNoOp5 : () -> Unit {
    override fun invoke() {}
}
