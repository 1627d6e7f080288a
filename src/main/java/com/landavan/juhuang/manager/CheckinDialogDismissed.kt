/*
 * Shared no-op callback for check-in dialog dismissal; it returns Unit.
 */
package com.landavan.juhuang.manager

internal object CheckinDialogDismissed : () -> Unit {
    override fun invoke() = Unit
}
