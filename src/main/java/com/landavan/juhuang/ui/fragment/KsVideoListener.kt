/*
 * Logs Kuaishou content video playback events under the TheaterFragment tag without changing
 * fragment state; no callback uses its item argument.
 */
package com.landavan.juhuang.ui.fragment

import com.kwad.sdk.api.KsContentPage
import com.landavan.lib_util.LogUtil

/**
 * 快手视频播放监听器
 */
internal class KsVideoListener : KsContentPage.VideoListener {
    override fun onVideoPlayStart(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手视频 PlayStart")
    }

    override fun onVideoPlayPaused(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手视频 PlayPaused")
    }

    override fun onVideoPlayResume(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手视频 PlayResume")
    }

    override fun onVideoPlayCompleted(item: KsContentPage.ContentItem) {
        LogUtil.d("TheaterFragment", "快手视频 PlayCompleted")
    }

    /**
     * This is the only callback that logs extra detail: the what and extra codes are written as
     * given, at error level.
     */
    override fun onVideoPlayError(item: KsContentPage.ContentItem, what: Int, extra: Int) {
        LogUtil.e("TheaterFragment", "快手视频 PlayError: what=$what, extra=$extra")
    }
}
