/*
 * Later-button action: for claimType 3 results it writes a debug log and opens the prizes page
 * with argument 0; for any other claimType it does nothing.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.lib_util.LogUtil

internal class ShowMyPrizesAction(
    private val result: MarketingLotteryDrawResponse,
    private val helper: MarketingSignInHelper
) : () -> Unit {
    override fun invoke() {
        if (result.claimType == 3) {
            LogUtil.d("MarketingLottery", "营销抽奖实物奖品点击查看我的奖品")
            helper.openPrizesPage.invoke(0)
        }
    }
}
