/*
 * Single shared instance whose invoke does nothing, used as the nine-grid dismiss callback.
 */
package com.landavan.juhuang.manager

/**
 * 九宫格抽奖弹窗关闭时的空回调。
 */
internal object MarketingLotteryNineGridDismissNoOp : () -> Unit {
    override fun invoke() {
    }
}
