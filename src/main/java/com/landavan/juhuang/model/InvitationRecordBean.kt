/*
 * Holds one invitation entry; every property has a default, so construction with no arguments
 * works.
 */
package com.landavan.juhuang.model

data class InvitationRecordBean(
    val id: String = "",
    val name: String = "",
    val phone: String = "",
    val avatar: String = "",
    val reward: Int = 0,
    val isActivated: Boolean = false,
    val createTime: String = ""
)
