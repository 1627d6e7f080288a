/*
 * Holds one nullable Int number, so a missing value stays null.
 */
package com.landavan.juhuang.bean

data class HomePage(
        val number: Int?,
)
