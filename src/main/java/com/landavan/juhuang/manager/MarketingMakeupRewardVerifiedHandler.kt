/*
 * Passes the reward data from a successful makeup report to the helper's makeup success handling.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.bean.SignInRewardDialogData

/**
 * 补签上报成功后的回调。
 */
internal class MarketingMakeupRewardVerifiedHandler(
    private val helper: MarketingSignInHelper,
) : (SignInRewardDialogData) -> Unit {
    override fun invoke(rewardData: SignInRewardDialogData) {
        helper.handleMarketingMakeupSuccess(rewardData)
    }
}
