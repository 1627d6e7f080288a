package com.landavan.juhuang.model

/**
 * 申请成为代理商
 */
data class AgentApplyFormBean(
    val name: String,
    val phone: String,
    val wechat: String,
    val desc: String
)
