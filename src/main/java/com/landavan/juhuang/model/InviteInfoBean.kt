/*
 * User invite summary: incomes are Double, invite counts are Int, and every field defaults to zero
 * or an empty string.
 */
package com.landavan.juhuang.model

data class InviteInfoBean(
    val userName: String = "",
    val userId: String = "",
    val userAvatar: String = "",
    val todayIncome: Double = 0.0,
    val yesterdayIncome: Double = 0.0,
    val todayInvites: Int = 0,
    val yesterdayInvites: Int = 0,
    val totalInvites: Int = 0,
    val totalIncome: Double = 0.0
)
