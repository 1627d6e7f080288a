/*
 * Int callback that ignores its argument and does nothing.
 */
package com.landavan.juhuang.manager

class MarketingSignInHelperIntNoOp6 : (Int) -> Unit {
    override fun invoke(it: Int) {
    }
}
