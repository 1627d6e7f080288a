/*
 * Passes the reward data from a successful sign-in report to the helper's sign-in success
 * handling.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.SignInRewardDialogData

/**
 * 签到上报成功后的回调。
 */
internal class MarketingSignRewardVerifiedHandler(
    private val helper: MarketingSignInHelper,
) : (SignInRewardDialogData) -> Unit {
    override fun invoke(rewardData: SignInRewardDialogData) {
        helper.handleMarketingSignSuccess(rewardData)
    }
}
