package com.landavan.juhuang.bean

/**
 * 推广弹窗数据类
 */
data class TuiGuangData(
    val slogan1: String, // 顶部文案1
    val slogan2: String, // 顶部文案2
    val description: String, // 中间描述文案
    val amountLabel: String, // 金额标签
    val amount: String, // 金额数值
    val mascotResId: Int, // 小助理图片资源ID
    val avatarUrl: String, // 用户头像
    val nickname: String, // 用户昵称
    val inviteCode: String, // 邀请码
    val qrCodeUrl: String, // 二维码链接
    val inCode: String? = null, // 底部验证文案（可选）
)
