/*
 * Holds one ticker entry: avatar source, displayed id and amount text.
 */
package com.landavan.juhuang.adapter

data class WithdrawMarqueeItem(
    val avatar: String,
    val fakeId: String,
    val amount: String
)
