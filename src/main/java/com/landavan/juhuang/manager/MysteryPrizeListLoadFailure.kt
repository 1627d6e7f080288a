/*
 * Failure callback that logs an error with recordId, which may be null, and ignores the String it
 * receives.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

internal class MysteryPrizeListLoadFailure(private val recordId: Long?) : (String) -> Unit {
    override fun invoke(p1: String) {
        LogUtil.e("MarketingLottery", "条件大奖奖品列表enrich失败: recordId=$recordId")
    }
}
