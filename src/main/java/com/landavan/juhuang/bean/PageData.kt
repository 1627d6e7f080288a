/*
 * Holds one page of CommissionItem entries with page, limit and count integers; list is non-null.
 */
package com.landavan.juhuang.bean

data class PageData(
    val page: Int,
    val limit: Int,
    val count: Int,

    val list: List<CommissionItem>
)
