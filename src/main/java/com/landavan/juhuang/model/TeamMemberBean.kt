/*
 * Holds one team member's identity, avatar and join time; VIP and agent flags default to false
 * when omitted.
 */
package com.landavan.juhuang.model

data class TeamMemberBean(
    val id: String,
    val name: String,
    val avatar: String,
    val joinTime: String,
    val isVip: Boolean = false,
    val isAgent: Boolean = false
)
