/*
 * Groups income totals in coins and yuan with a record count, an exchange rate and a month label.
 */
package com.landavan.juhuang.model

data class IncomeOverviewBean(
    val totalCoins: Int = 0,
    val totalYuan: Float = 0f,
    val totalCount: Int = 0,
    val exchangeRate: Int = 10000,
    val month: String = "本月"
)
