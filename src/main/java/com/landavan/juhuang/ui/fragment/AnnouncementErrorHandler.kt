/*
 * Logs a failed announcement request's errorMsg as an error, then still calls onComplete so the
 * flow continues after a failure too.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 弹窗公告接口失败回调
 */
internal class AnnouncementErrorHandler(
    private val onComplete: () -> Unit
) : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        LogUtil.e("RedFragment", "弹窗公告接口失败: $errorMsg，继续后续流程")
        onComplete()
    }
}
