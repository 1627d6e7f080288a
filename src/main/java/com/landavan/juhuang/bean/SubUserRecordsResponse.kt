/*
 * Holds one page of task records with page number, page size and total count.
 */
package com.landavan.juhuang.bean

data class SubUserRecordsResponse(
    val page: Int = 1,
    val limit: Int = 10,
    val count: Int = 0,
    val list: List<MyTaskRecord> = emptyList()
)
