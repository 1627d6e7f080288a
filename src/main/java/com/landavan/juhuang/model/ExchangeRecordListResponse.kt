package com.landavan.juhuang.model

/**
 * 交易记录列表响应实体类
 */
data class ExchangeRecordListResponse(
    val page: Int = 1,

    val limit: Int = 20,

    val count: Int = 0,

    val list: List<ExchangeRecordItem> = emptyList()
)
