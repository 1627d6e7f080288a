package com.landavan.juhuang.manager

/**
 * Shared no-op callback for dismissing the sign-in success dialog.
 */
internal object SignSuccessDismissed : () -> Unit {
    override fun invoke() = Unit
}
