/*
 * Holds one task row: title, coin amount and time as text, plus a done flag.
 */
package com.landavan.juhuang.bean

data class MyTaskItem(
    val title: String,
    val coinAmount: String = "",
    val time: String = "",
    val isDone: Boolean = false
)
