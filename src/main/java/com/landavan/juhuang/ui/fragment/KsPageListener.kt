/*
 * Logs each Kuaishou content page lifecycle callback (enter, resume, pause, leave) with the item's
 * position under the TheaterFragment tag; it changes no fragment state and only serves for
 * tracing.
 */
package com.landavan.juhuang.ui.fragment

import com.kwad.sdk.api.KsContentPage
import com.landavan.lib_util.LogUtil

/**
 * 快手内容页交互监听器
 */
internal class KsPageListener : KsContentPage.PageListener {
    override fun onPageEnter(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手内容 Enter: position=${item.position}")
    }

    override fun onPageResume(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手内容 Resume: position=${item.position}")
    }

    override fun onPagePause(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手内容 Pause: position=${item.position}")
    }

    override fun onPageLeave(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手内容 Leave: position=${item.position}")
    }
}
