/*
 * A callback that does nothing, for slots that need a () -> Unit.
 */
package com.landavan.juhuang.manager

internal object ShowUnclaimedReminderNoOp : () -> Unit {
    override fun invoke() {}
}
