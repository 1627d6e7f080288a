/*
 * Singleton callback that only logs a feed ad load failure together with its errorMsg.
 */
package com.landavan.juhuang.ui.fragment

import com.landavan.lib_util.LogUtil

/**
 * 信息流广告加载失败回调
 */
internal object FeedAdLoadFailedHandler : (String) -> Unit {

    override fun invoke(errorMsg: String) {
        LogUtil.e("RedFragment", "📋 信息流广告加载失败: $errorMsg")
    }
}
