/*
 * Three invitation totals, each defaulting to zero when not supplied.
 */
package com.landavan.juhuang.model

data class InvitationStatsBean(
    val totalInvitations: Int = 0,
    val totalRewards: Int = 0,
    val totalActivated: Int = 0
)
