/*
 * Callback that only writes a debug log line under the MarketingLottery tag.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

internal object ShowUnclaimedReminderFriendDismissLogger : () -> Unit {
    override fun invoke() {
        LogUtil.d("MarketingLottery", "启动条件大奖提醒: 用户点击邀请好友/去做任务")
    }
}
