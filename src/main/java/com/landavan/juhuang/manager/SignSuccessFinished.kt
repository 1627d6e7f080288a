package com.landavan.juhuang.manager

/**
 * Shared no-op callback run when the sign-in success flow finishes.
 */
internal object SignSuccessFinished : () -> Unit {
    override fun invoke() = Unit
}
