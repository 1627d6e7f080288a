/*
 * Immutable value class holding an integer height and width pair.
 */
package com.landavan.juhuang.bean

data class H5LayoutParams(
    val height: Int,
    val width: Int
)
