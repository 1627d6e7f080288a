/*
 * Callback that starts the lottery from the sign-in success flow, passing the captured reward data
 * to the helper.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.SignInRewardDialogData

internal class SignSuccessStartLottery(
    private val helper: MarketingSignInHelper,
    private val rewardData: SignInRewardDialogData
) : () -> Unit {
    override fun invoke() {
        helper.startMarketingLotteryFromSign(rewardData)
    }
}
