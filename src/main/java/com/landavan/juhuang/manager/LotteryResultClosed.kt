/*
 * Stateless no-op callback for closing the lottery result; it returns Unit.
 */
package com.landavan.juhuang.manager

internal object LotteryResultClosed : () -> Unit {
    override fun invoke() = Unit
}
