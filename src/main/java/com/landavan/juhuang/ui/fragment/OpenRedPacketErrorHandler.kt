/*
 * A single shared handler that logs a failed red packet open with its message.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 开红包错误处理
 */
internal object OpenRedPacketErrorHandler : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        LogUtil.e("TheaterFragment", "dsp 红包开启失败: $errorMsg")
    }
}
