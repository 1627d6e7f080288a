/*
 * Wraps a draw failure callback: it logs the message under the MarketingLottery tag, then forwards
 * the same message to onFail.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

internal class RequestLotteryDrawFailHandler(
    private val onFail: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        LogUtil.e("MarketingLottery", "营销抽奖draw失败回调: $message")
        onFail(message)
    }
}
