package com.landavan.juhuang.bean

/**
 * 单条消息
 */
data class MessageItem(
    val id: Long = 0,
    val avatar: String? = null,
    val content_type: String? = null,
    val content: String? = null,
    val sort: Int = 0
)
