/*
 * One page of SubTaskUser entries; by default page 1 with limit 10 and an empty list.
 */
package com.landavan.juhuang.bean

data class SubTaskPageData(
    val page: Int = 1,
    val limit: Int = 10,
    val count: Int = 0,            // 总人数
    val list: List<SubTaskUser> = emptyList()
)
