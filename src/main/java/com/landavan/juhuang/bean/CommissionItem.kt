/*
 * Holds one commission record: amount and time as strings, the source user as a nested FromUser,
 * and daily totals as doubles.
 */
package com.landavan.juhuang.bean

data class CommissionItem(
    val amount: String,
    val occ_time: String,
    val title: String,
    val remark: String,
    val from_user: FromUser,
    val level_path: Int,
    val rate: Int,
    val snap_user_type: Int,
    val snap_source_user_type: Int,
    val daily_total: Double,
    val daily_direct: Double,
    val daily_indirect: Double
)
