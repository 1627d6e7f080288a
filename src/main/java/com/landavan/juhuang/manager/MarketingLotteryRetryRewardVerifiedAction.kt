/*
 * Runs once the rewarded video for a lottery chance is verified: it sets the shared flag, hides
 * loading and logs.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil
import kotlin.jvm.internal.Ref

/**
 * 抽奖机会激励视频奖励验证成功后的回调。
 */
internal class MarketingLotteryRetryRewardVerifiedAction(
    private val rewardVerified: Ref.BooleanRef,
    private val helper: MarketingSignInHelper,
) : () -> Unit {
    override fun invoke() {
        // The flag is a shared Ref, so the code that created it can later see that the reward was
        // verified.
        rewardVerified.element = true
        helper.hideLoading()
        LogUtil.d("MarketingLottery", "营销抽奖机会激励视频奖励验证成功")
    }
}
