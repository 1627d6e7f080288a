package com.landavan.juhuang.model

/**
 * 提现信息数据模型
 */
data class WithdrawInfoBean(
    val amount: Float = 0f,
    val realAmount: Float = 0f,
    val exchangeRate: Int = 10000,
    val hasBindAccount: Boolean = false,
    val accountInfo: String = "",
    val accountType: Int = 1
)
