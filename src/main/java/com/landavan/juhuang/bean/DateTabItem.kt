/*
 * Describes one date tab; isSelected defaults to false when not given.
 */
package com.landavan.juhuang.bean

data class DateTabItem(
    val date: String,          // 日期字符串，格式：YYYY-MM-DD
    val displayText: String,   // 显示文本，如：今日、昨日、12月06日
    val isSelected: Boolean = false  // 是否选中
)
