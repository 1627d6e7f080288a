/*
 * Callback that receives a clicked card number as a string.
 */
package com.landavan.juhuang.ui.activity

/**
 * 卡号点击监听接口
 */
fun interface OnCardNoClickListener {
    fun onCardNoClick(code: String)
}
