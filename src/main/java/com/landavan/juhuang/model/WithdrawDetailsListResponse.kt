/*
 * Holds one page of withdrawal records; with no input it is page 1, size 10, and has no items.
 */
package com.landavan.juhuang.model

/**
 * 提现明细列表响应
 */
data class WithdrawDetailsListResponse(
    val page: Int = 1,
    val limit: Int = 10,
    val count: Int = 0,
    val list: List<Item> = emptyList()
) {
    /**
     * One withdrawal record; only remark may be null.
     */
    data class Item(
        val amount: String = "",
        val request_time: String = "",
        val status: Int = 0,
        val receive_type: String = "",
        val remark: String? = null
    )
}
