/*
 * Singleton callback that only logs, as an error, that the feed ad hb-pre-report failed, with
 * errorMsg.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 信息流广告 hb-pre-report 失败回调
 */
internal object FeedAdHbReportFailedHandler : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        LogUtil.e("RedFragment", "📋 信息流广告hb-pre-report失败: $errorMsg")
    }
}
