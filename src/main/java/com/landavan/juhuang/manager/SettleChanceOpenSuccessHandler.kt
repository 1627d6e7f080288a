/*
 * Success path of the chance-open request, which hides loading first and then checks the returned
 * amount. A valid amount triggers a lottery status refresh for the captured activityId and
 * lotteryType; otherwise it logs and toasts as on failure.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

internal class SettleChanceOpenSuccessHandler(
    private val helper: MarketingSignInHelper,
    private val activityId: Long,
    private val lotteryType: String?,
) : (PreOpenResponse) -> Unit {
    override fun invoke(openResponse: PreOpenResponse) {
        helper.hideLoading()

        // Valid means non-null, non-blank and not exactly "0"; for example "0.00" passes, while
        // "0" and "  " fail.
        if (!openResponse.amount.isNullOrBlank() && openResponse.amount != "0") {
            LogUtil.d(
                "MarketingLottery",
                "营销抽奖open成功，amount=${openResponse.amount}，开始刷新抽奖次数: activityId=$activityId, lotteryType=$lotteryType",
            )
            // Both branches reset isProcessingRedPacket before the refresh or the toast.
            helper.isProcessingRedPacket = false
            helper.refreshMarketingLotteryStatusAfterChance(activityId, lotteryType)
        } else {
            LogUtil.e("MarketingLottery", "营销抽奖open金额无效(${openResponse.amount})")
            helper.isProcessingRedPacket = false
            ToastUtils.showShort("获取抽奖机会失败，请稍后再试")
        }
    }
}
