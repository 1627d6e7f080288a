/*
 * Error callback for enriching a mystery prize's progress that logs an error tagged
 * MarketingLottery naming only the record id.
 */
package com.landavan.juhuang.manager

import com.landavan.juhuang.model.MarketingLotteryPrizeItem
import com.landavan.lib_util.LogUtil

class MarketingSignInHelperMysteryEnrichFailureLog(
    private val record: MarketingLotteryPrizeItem
) : (String) -> Unit {
    override fun invoke(error: String) {
        LogUtil.e(SOURCE, "条件大奖进度enrich失败: recordId=${record.id}")
    }

    private companion object {
        private const val SOURCE = "MarketingLottery"
    }
}
