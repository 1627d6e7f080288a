package com.landavan.juhuang.model

/**
 * 团队基本信息
 */
data class TeamInfoBean(
    val managerName: String,
    val managerId: String,
    val joinTime: String,
    val totalCount: Int,
    val directCount: Int,
    val indirectCount: Int
)
