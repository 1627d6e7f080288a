/*
 * A no-op (String) -> Unit that drops the message it is given.
 */
package com.landavan.juhuang.ui.mvvm

internal object PreOpenIgnoreMessage : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
