package com.landavan.juhuang.model

/**
 * 代理商申请 Bean
 *
 * 状态值：0=待审核 1=已通过 2=已拒绝
 */
data class AgentApplyBean(
    val id: String,
    val name: String,          // 申请人姓名
    val avatar: String,        // 头像URL
    val phone: String,
    val wechat: String,
    val quantity: Int,
    val applyTime: String,
    val remark: String = "",
    val status: Int = 0        // 0=待审核 1=已通过 2=已拒绝
) {
    /**
     * Codes for status; the default status of 0 makes a new application start as pending.
     */
    companion object {
        const val STATUS_PENDING = 0
        const val STATUS_APPROVED = 1
        const val STATUS_REJECTED = 2
    }
}
