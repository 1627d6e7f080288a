/*
 * Wraps a draw success callback: it logs the result's win flag, record id, prize name and
 * remaining count at debug level, then passes the unchanged result on.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.lib_util.LogUtil

internal class RequestLotteryDrawSuccessHandler(
    private val onSuccess: (MarketingLotteryDrawResponse) -> Unit,
) : (MarketingLotteryDrawResponse) -> Unit {
    override fun invoke(result: MarketingLotteryDrawResponse) {
        LogUtil.d(
            "MarketingLottery",
            "营销抽奖draw成功回调: isWon=${result.isWon}, recordId=${result.recordId}, prizeName=${result.prizeName}, remaining=${result.remaining}",
        )
        // Logging comes first, so the entry is written even if onSuccess throws.
        onSuccess(result)
    }
}
