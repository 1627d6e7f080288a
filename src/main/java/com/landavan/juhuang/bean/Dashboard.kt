/*
 * Carries five commission sums as doubles, split by period and by direct or indirect.
 */
package com.landavan.juhuang.bean

data class Dashboard(
    val total_amount: Double,
    val today_amount: Double,
    val yestoday_amount: Double,
    val direct_amount: Double,
    val indirect_amount: Double
)
