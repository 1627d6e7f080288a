/*
 * Stateless no-op callback for lottery result cancellation; invoking it does nothing.
 */
package com.landavan.juhuang.manager

internal object LotteryResultCancelled : () -> Unit {
    override fun invoke() = Unit
}
