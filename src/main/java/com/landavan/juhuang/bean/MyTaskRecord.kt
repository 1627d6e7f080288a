/*
 * Holds one task record, keeping amount and end date as strings; amount defaults to "0".
 */
package com.landavan.juhuang.bean

data class MyTaskRecord(
    val id: Long = 0L,
    val amount: String = "0",
    val trans_id: String = "",
    val end_date: String = "",
    val description: String = ""
)
