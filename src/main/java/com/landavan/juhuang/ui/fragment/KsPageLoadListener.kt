/*
 * Logs the start and finish of a Kuaishou content page load with the page count, and logs load
 * failures; nothing else reacts to these events.
 */
package com.landavan.juhuang.ui.fragment

import com.kwad.sdk.api.KsContentPage
import com.landavan.lib_util.LogUtil

/**
 * 快手内容位加载监听器
 */
internal class KsPageLoadListener : KsContentPage.OnPageLoadListener {
    override fun onLoadStart(page: KsContentPage?, pageCount: Int) {
        LogUtil.d("TheaterFragment", "快手内容位开始加载, pageCount=$pageCount")
    }

    override fun onLoadFinish(page: KsContentPage?, pageCount: Int) {
        LogUtil.d("TheaterFragment", "快手内容位加载完成, pageCount=$pageCount")
    }

    /**
     * Only the fact of failure is logged; errorMsg and page are not used.
     */
    override fun onLoadError(page: KsContentPage?, errorMsg: String?) {
        LogUtil.e("TheaterFragment", "快手内容位加载失败")
    }
}
