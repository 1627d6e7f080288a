/*
 * A no-op (String) -> Unit that discards whatever message it receives.
 */
package com.landavan.juhuang.ui.mvvm

internal object MarketingLotteryRecordsIgnoreMessage : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
