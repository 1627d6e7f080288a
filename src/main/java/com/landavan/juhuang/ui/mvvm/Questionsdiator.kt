package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.AdReportItem

private const val MARKETING_LOTTERY_LOG_TAG = "MarketingLottery"

private fun List<AdReportItem>.marketingReportSummary(): String {
    if (isEmpty()) {
        return "size=0"
    }
    // Only the first 8 items are described; 10 items log size=10, #0 to #7, then ",...".
    val topItems = take(8)
    val itemSummary = topItems.mapIndexed { index, item ->
        "#$index{bs_ac=${item.bs_ac},sense=${item.sense},ad_id_sn=${item.ad_id_sn},ecpm=${item.ecpm},ad_nt=${item.ad_nt}}"
    }.joinToString(",")
    val suffix = if (size > 8) ",..." else ""
    return "size=${size}, items=[$itemSummary$suffix]"
}
