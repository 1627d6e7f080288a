/*
 * Error callback for DSP red packet pre-open that ignores every message.
 */
package com.landavan.juhuang.ui.mvvm

/**
 * DSP红包预开的默认错误回调，不做任何处理
 */
object DspPreOpenNoOp : (String) -> Unit {
    override fun invoke(message: String) {
    }
}
