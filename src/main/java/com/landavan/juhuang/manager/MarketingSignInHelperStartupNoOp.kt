/*
 * Empty callback for a startup step; invoking it does nothing.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperStartupNoOp : () -> Unit {
    override fun invoke() {}
}
