/*
 * Invite callback that only writes a debug log line and claims nothing.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

internal object LotteryInviteClicked : () -> Unit {
    override fun invoke() {
        LogUtil.d("MarketingLottery", "营销抽奖条件大奖点击邀请好友")
    }
}
