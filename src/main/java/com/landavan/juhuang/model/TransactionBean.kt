package com.landavan.juhuang.model

/**
 * 交易流水记录
 */
data class TransactionBean(
    val date: String,
    val time: String,
    val title: String,
    val userId: String,
    val amount: Long,
    val desc: String
)
