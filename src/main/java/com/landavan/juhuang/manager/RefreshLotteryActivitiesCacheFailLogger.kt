/*
 * Failure callback for the activity-config cache refresh that only logs an error; the reason
 * string is not included.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

internal object RefreshLotteryActivitiesCacheFailLogger : (String) -> Unit {
    override fun invoke(reason: String) {
        LogUtil.e("MarketingLottery", "活动配置缓存拉取失败")
    }
}
