/*
 * Logs that the popup announcement closed, then calls onComplete so the following flow continues.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 弹窗公告关闭回调
 */
internal class AnnouncementClosedHandler(
    private val onComplete: () -> Unit
) : () -> Unit {

    override fun invoke() {
        LogUtil.d("RedFragment", "弹窗公告关闭，继续后续流程")
        onComplete()
    }
}
