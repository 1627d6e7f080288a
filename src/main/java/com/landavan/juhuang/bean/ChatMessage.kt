/*
 * A plain chat line: sender avatar, name, text and an ad flag.
 */
package com.landavan.juhuang.bean

data class ChatMessage(
    val avatar: String,
    val username: String,
    val message: String,
    val isAd: Boolean = false
)
