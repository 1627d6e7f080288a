package com.landavan.juhuang.model

/**
 * 收益统计
 */
data class RevenueStatsBean(
    val totalRevenue: String = "0元",
    val todayRevenue: String = "0元",
    val boundAccounts: Int = 0,
    val totalBound: Int = 0,
    val availableBound: Int = 0
)
