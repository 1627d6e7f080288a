/*
 * Bundles invitation records with a total and stats; every field has a default, so it builds
 * without arguments.
 */
package com.landavan.juhuang.model

data class InvitationListBean(
    val list: List<InvitationRecord> = emptyList(),
    val total: Int = 0,
    val stats: InvitationStatsBean = InvitationStatsBean()
)
