/*
 * One sub-user with doneCount against totalCount; nickName and both counts must be passed, while
 * phone, wechat and wechatQrcode may be null.
 */
package com.landavan.juhuang.bean

data class SubTaskItem(
    val userId: Long = 0L,
    val nickName: String,         // 昵称
    val avatar: String = "",      // 头像URL
    val doneCount: Int,            // 完成数
    val totalCount: Int,           // 要求数
    val phone: String? = null,
    val wechat: String? = null,        // wechat号
    val wechatQrcode: String? = null   // 二维码
)
