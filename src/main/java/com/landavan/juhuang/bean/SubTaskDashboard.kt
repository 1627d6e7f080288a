/*
 * Keeps the three amounts as strings defaulting to "0", and the sub_user counts as Ints starting
 * at 0.
 */
package com.landavan.juhuang.bean

data class SubTaskDashboard(
    val today_amount: String = "0",
    val yesterday_amount: String = "0",
    val date_amount: String = "0",
    val sub_user_total: Int = 0,
    val sub_user_qualified: Int = 0
)
