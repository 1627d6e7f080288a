/*
 * Holds one invitation entry; only id has a default, so every other field must be passed.
 */
package com.landavan.juhuang.model

data class InvitationRecord(
    val id: String="",
    val name: String,
    val phoneNumber: String,
    val reward: Int,
    val isActivated: Boolean,
    val invitationDate: String,
    val headerImg:String
)
