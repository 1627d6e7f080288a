/*
 * Both fields have defaults: profile_completed falls back to false and missing_fields to null.
 */
package com.landavan.juhuang.bean

data class ProfileStatusResponse(
    val profile_completed: Boolean = false,
    val missing_fields: List<String>? = null
)
