package com.landavan.juhuang.bean

/**
 * 测试注册响应
 */
data class TestRegisterResponse(
    val user_id: Long = 0,
    val is_new_user: Boolean = false,
    val share_path: String = "",
    val commission_path: String = "",
    val slide_to_parent_id: Long? = null,
    val description: String? = null,
    val token: String? = null,
    val mock_openid: String? = null,
    val mock_unionid: String? = null
)
