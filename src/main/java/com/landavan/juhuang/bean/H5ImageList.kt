/*
 * Holds a nullable imgs list, an active Int, and a mutable showDownload that defaults to true.
 */
package com.landavan.juhuang.bean

data class H5ImageList(
    val imgs: ArrayList<String>?,
    val active: Int,
    var showDownload: Boolean? = true,
)
