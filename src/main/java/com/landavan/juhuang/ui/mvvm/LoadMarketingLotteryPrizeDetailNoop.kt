/*
 * Stateless singleton lambda that drops any string passed to it, matching the onFail parameter
 * type.
 */
package com.landavan.juhuang.ui.mvvm

/**
 * 营销抽奖奖品详情空回调。
 */
internal object LoadMarketingLotteryPrizeDetailNoop : (String) -> Unit {
    override fun invoke(message: String) = Unit
}
