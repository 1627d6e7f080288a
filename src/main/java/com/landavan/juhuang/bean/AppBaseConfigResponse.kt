package com.landavan.juhuang.bean

// ===== 配置响应 =====
data class AppBaseConfigResponse(
    val force_profile_complete: Int = 0,
    val profile_require_phone: Int = 0,
    val profile_require_wechat: Int = 0,
    val profile_require_wechat_qrcode: Int = 0,
    val min_coins_for_redpacket: Int = 0,
    val immediate_signin_reminder: Int = 0,  // ← 确保是 Int，不是 Boolean
    val show_treasure_box: Int = 1,          // ← 确保是 Int，不是 Boolean
    val scene_intervals: List<SceneIntervalItem>? = null,
    val messages: List<MessageItem>? = null
)
