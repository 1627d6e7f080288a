/*
 * Failure path of the chance-open request: it hides the loading indicator, logs the error, resets
 * the helper's isProcessingRedPacket flag and shows a short toast.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

internal class SettleChanceOpenFailHandler(
    private val helper: MarketingSignInHelper,
) : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        helper.hideLoading()
        LogUtil.e("MarketingLottery", "营销抽奖open失败: $errorMsg")
        helper.isProcessingRedPacket = false
        ToastUtils.showShort("获取抽奖机会失败，请稍后再试")
    }
}
