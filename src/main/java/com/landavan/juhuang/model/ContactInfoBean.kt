package com.landavan.juhuang.model

/**
 * 联系信息
 */
data class ContactInfoBean(
    var avatar: String = "",
    var nickname: String = "",
    var wechat: String = "",
    var phone: String = "",
    var qrCodeUrl: String = "" // 二维码 URL
)
