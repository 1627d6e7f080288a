/*
 * Holds one page of task records, defaulting to page 1, limit 10 and an empty list.
 */
package com.landavan.juhuang.bean

data class MyTaskPageData(
    val page: Int = 1,
    val limit: Int = 10,
    val count: Int = 0,
    val list: List<MyTaskRecord> = emptyList()
)
