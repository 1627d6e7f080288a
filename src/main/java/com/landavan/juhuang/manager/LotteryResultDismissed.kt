package com.landavan.juhuang.manager

/**
 * Stateless no-op callback for lottery result dismissal; nothing happens.
 */
internal object LotteryResultDismissed : () -> Unit {
    override fun invoke() = Unit
}
