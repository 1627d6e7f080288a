/*
 * Wraps one nullable number string, with no format check applied here.
 */
package com.landavan.juhuang.bean

data class Phone(
    val number: String?
)
