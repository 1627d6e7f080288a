/*
 * A (String) -> Unit singleton that ignores its message, usable as an onFail lambda.
 */
package com.landavan.juhuang.ui.mvvm

/**
 * 营销抽奖待领取数量空回调。
 */
internal object LoadMarketingLotteryPendingCountNoop : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
