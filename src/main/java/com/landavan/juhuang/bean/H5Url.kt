/*
 * Wraps one nullable url string, so callers must handle null.
 */
package com.landavan.juhuang.bean

data class H5Url(
    val url: String?
)
