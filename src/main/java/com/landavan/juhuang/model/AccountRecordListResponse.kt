/*
 * Holds one page of account records with its page, limit and total count; every field has a
 * default, so an instance can be built with no arguments.
 */
package com.landavan.juhuang.model

data class AccountRecordListResponse(
    val page: Int = 1,
    val limit: Int = 10,
    val count: Int = 0,
    val list: List<Item> = emptyList()
) {
    data class Item(
        val amount: String = "",
        val occ_time: String = "",
        val title: String = "",
        val remark: String? = null,
        val from_user: FromUser? = null,
        val change_type: String = ""
    )

    data class FromUser(
        val id: Int = 0,
        val nick_name: String? = null,
        val pub_nick_name: String? = null
    )
}
