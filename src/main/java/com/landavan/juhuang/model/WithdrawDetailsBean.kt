package com.landavan.juhuang.model

/**
 * 提现明细实体
 * @param id 提现记录ID
 * @param amount 提现金额
 * @param realAmount 实际到账金额
 * @param status 提现状态
 * @param createTime 申请时间
 * @param accountType 到账账户类型
 * @param accountInfo 到账账户信息
 */
data class WithdrawDetailsBean(
    val id: String = "",
    val amount: Float = 0f,
    val realAmount: Float = 0f,
    val status: Int = 0,
    val createTime: String = "",
    val accountType: Int = 1,
    val accountInfo: String = ""
)
