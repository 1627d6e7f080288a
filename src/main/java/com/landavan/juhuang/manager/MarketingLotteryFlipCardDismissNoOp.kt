/*
 * Single shared instance whose invoke does nothing, used as a dismiss callback.
 */
package com.landavan.juhuang.manager

/**
 * 翻卡抽奖弹窗关闭时的空回调。
 */
internal object MarketingLotteryFlipCardDismissNoOp : () -> Unit {
    override fun invoke() {
    }
}
