/*
 * Identifies a user by numeric id, nick name and integer level; CommissionItem nests it.
 */
package com.landavan.juhuang.bean

data class FromUser(
    val user_id: Int,
    val nick_name: String,
    val user_level: Int
)
