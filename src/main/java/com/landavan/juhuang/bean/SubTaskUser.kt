/*
 * Holds one downline user's contact details and daily ad-task progress. Every property has a
 * default, so the class can also be built with no arguments.
 */
package com.landavan.juhuang.bean

/**
 * daily_ads_remaining is stored as given, not computed from required minus completed, and
 * self_amount is text that must be parsed before arithmetic.
 */
data class SubTaskUser(
    val user_id: Long = 0,                    // 用户ID
    val nick_name: String = "",               // 昵称
    val cover: String? = null,                // 头像
    val created_at: String = "",              // 成为下级时间
    val phone: String? = null,                // 手机号
    val wechat: String? = null,               // 微信
    val wechat_qrcode: String? = null,        // 微信二维码
    val daily_ads_required: Int = 0,          // 每日所需广告数
    val daily_ads_completed: Int = 0,         // 每日已完成广告数
    val daily_ads_remaining: Int = 0,         // 每日剩余广告数
    val task_completed: Boolean = false,      // 每日任务是否已完成
    val self_amount: String = "0"             // 个人所得（直返）
)
