package com.landavan.juhuang.model

/**
 * 已选用户信息
 */
data class AuthUserBean(
    val userID: String,
    val name: String,         // 名称
    val phone: String,        // 手机号
    val avatar: String,       // 头像
    val type: Int,            // 0=普通用户 1=代理商
    var isSelected: Boolean = false // 是否已被选择
) {
    /**
     * Codes for type. isSelected is a var, so selection changes without copying.
     */
    companion object {
        const val TYPE_USER = 0   // 普通用户
        const val TYPE_AGENT = 1  // 代理商
    }
}
