/*
 * Attaches a native feed ad's view to a LinearLayout and reports the ad's exposure, click and
 * error events. render registers an interaction listener first. It then tries to add the ad view
 * synchronously, and if no view is ready it relies on onADRenderSuccess to add one later. Every
 * reported event goes through report, which builds an AdReportItem and routes it to an
 * AdReportStorage list picked by storageType. The caller keeps the exposure-reported flag through
 * isReportedProvider and markReported, and isStillValid lets it stop a view from being added to a
 * container that no longer applies.
 */
package com.landavan.juhuang.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.UIUtils
import com.landavan.lib_util.LogUtil
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAdData

object FeedAdRenderHelper {

    fun render(
        context: Context,
        nativeAdData: WMNativeAdData,
        container: LinearLayout,
        laquResponse: LaquResponse,
        sense: String,
        storageType: String,
        isReportedProvider: () -> Boolean,
        markReported: () -> Unit,
        tag: String = "FeedAdRenderHelper",
        onExposureCompleted: ((AdInfo) -> Unit)? = null,
        onRenderedView: ((View) -> Unit)? = null,
        isStillValid: (() -> Boolean)? = null
    ) {
        try {
            // The listener is set before either render() call below, so render callbacks always
            // find it in place.
            nativeAdData.setInteractionListener(object : WMNativeAdData.NativeAdInteractionListener {
                override fun onADExposed(adInfo: AdInfo) {
                    LogUtil.d("$tag 信息流广告曝光, placementId=${adInfo.placementId}, networkName=${adInfo.networkName}, ecpm=${adInfo.eCPM}")
                    // Exposure is deduplicated only through the caller's flag. Later exposures are
                    // logged but are neither reported nor passed to onExposureCompleted.
                    if (!isReportedProvider()) {
                        report(laquResponse, "1", sense, storageType, adInfo, null)
                        markReported()
                        onExposureCompleted?.invoke(adInfo)
                    }
                }

                override fun onADClicked(adInfo: AdInfo) {
                    LogUtil.d("$tag 信息流广告点击, placementId=${adInfo.placementId}")
                    // Clicks have no deduplication, so each click produces one report.
                    report(laquResponse, "5", sense, storageType, adInfo, null)

                }

                override fun onADRenderSuccess(adInfo: AdInfo, view: View?, width: Float, height: Float) {
                    LogUtil.d("$tag 信息流广告渲染成功, placementId=${adInfo.placementId}, width=$width, height=$height")
                    // A null isStillValid counts as valid. Only an explicit false cancels adding
                    // the view.
                    if (isStillValid?.invoke() == false) {
                        LogUtil.w("$tag 渲染回调时 holder 已失效，放弃添加广告")
                        return
                    }
                    if (view != null) {
                        // A view can have only one parent, so it is detached first. Without this,
                        // addView would throw IllegalStateException if the SDK view was still
                        // attached elsewhere.
                        UIUtils.removeFromParent(view)
                        container.removeAllViews()
                        val lp = container.layoutParams
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                        container.layoutParams = lp
                        // Keep the rendered aspect ratio at the container's width
                        val targetHeight = if (width > 0 && height > 0) {
                            // The width source falls back from the laid-out width, to the measured
                            // width, to the rendered width read as dp. For example, a 360x202
                            // render in a container 1080 px wide gives a height of (1080 *
                            // 202/360).toInt() = 606 px.
                            val targetWidth = if (container.width > 0) container.width else if (container.measuredWidth > 0) container.measuredWidth else UIUtils.dp2px(context, width.toFloat())
                            (targetWidth * (height / width)).toInt()
                        } else {
                            // A zero or negative rendered size leaves the height to the view
                            // itself.
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight)
                        container.addView(view)
                        onRenderedView?.invoke(view)
                    }
                }

                override fun onADError(adInfo: AdInfo, error: WindMillError) {
                    LogUtil.e("$tag 信息流广告错误: code=${error.errorCode}, msg=${error.message}")
                    // The error code and message travel as errorMsg, which report places in the
                    // item's adinfo text.
                    report(laquResponse, "2", sense, storageType, adInfo, "render error: ${error.errorCode}-${error.message}")

                }
            })

            // For express ads, render() is called and expressAdView is read right away. When it is
            // still null, onADRenderSuccess adds the view once rendering finishes.
            if (nativeAdData.isExpressAd) {
                nativeAdData.render()
                val expressView = nativeAdData.expressAdView
                // The validity check runs after render(), so rendering has already started even
                // when the view is skipped.
                if (isStillValid?.invoke() == false) {
                    LogUtil.w("$tag 同步添加时 holder 已失效，跳过")
                    return
                }
                if (expressView != null) {
                    UIUtils.removeFromParent(expressView)
                    container.removeAllViews()
                    val lp = container.layoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    container.layoutParams = lp
                    expressView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    container.addView(expressView)
                    onRenderedView?.invoke(expressView)
                    LogUtil.d("$tag 模板广告已同步添加")
                } else {
                    LogUtil.e("$tag 模板广告 view 为空，等待 onADRenderSuccess 回调")
                }
            } else {
                // The non-express path also reads expressAdView. Only when it is null does it call
                // render(), leaving onADRenderSuccess to supply the view.
                val adView = nativeAdData.expressAdView
                if (isStillValid?.invoke() == false) {
                    LogUtil.w("$tag 同步添加时 holder 已失效，跳过")
                    return
                }
                if (adView != null) {
                    UIUtils.removeFromParent(adView)
                    container.removeAllViews()
                    val lp = container.layoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    container.layoutParams = lp
                    adView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    container.addView(adView)
                    onRenderedView?.invoke(adView)
                } else {
                    LogUtil.e("$tag 广告视图为空，尝试模板渲染")
                    nativeAdData.render()
                }
            }
        } catch (e: Exception) {
            // A failure is only logged, so the caller gets no signal and the container may already
            // have been emptied.
            LogUtil.e("$tag 渲染信息流广告失败: ${e.message}")
        }
    }

    private fun report(
        laquResponse: LaquResponse,
        bsAc: String,
        sense: String,
        storageType: String,
        adInfo: AdInfo?,
        errorMsg: String?
    ) {
        try {
            // Without ad_id_sn no item is built and nothing is stored.
            if (laquResponse.ad_id_sn == null) return
            val adReportItem = AdReportItem()
            adReportItem.ad_id_sn = laquResponse.ad_id_sn
            // In this object, bs_ac is "1" for exposure, "5" for click and "2" for a render error.
            adReportItem.bs_ac = bsAc
            if (bsAc == "1" && adInfo != null) {
                // ecpm is set only for exposures, and only when the parsed value is positive.
                // Otherwise the item keeps its default.
                val ecpmInt = AdManager.parseEcpmToInt(adInfo.eCPM)
                if (ecpmInt > 0) {
                    adReportItem.ecpm = ecpmInt
                }
            }
            if (adInfo != null) adReportItem.ad_nt = adInfo.networkId
            adReportItem.sense = sense
            // Milliseconds times 1000 gives microseconds.
            adReportItem.report_time = System.currentTimeMillis() * 1000
            // trimIndent drops the blank first and last lines and the shared indent, giving for
            // example "ErrorInfo:\nErrorMsg: render error: 5001-timeout". A click, an exposure
            // without adInfo, or an error with an empty message gets "{}".
            adReportItem.adinfo = when {
                bsAc == "2" && !errorMsg.isNullOrEmpty() -> "\n                    ErrorInfo:\n                    ErrorMsg: $errorMsg\n                    ".trimIndent()
                bsAc == "1" && adInfo != null -> "\n                    AdInfo:\n                    NetworkName: ${adInfo.networkName}\n                    Ecpm: ${adInfo.eCPM}\n                    ".trimIndent()
                else -> "{}"
            }
            LogUtil.d("FeedAdRenderHelper reportAd: sense=$sense, bs_ac=$bsAc, ad_id_sn=${adReportItem.ad_id_sn}, ecpm=${adReportItem.ecpm}, ad_nt=${adReportItem.ad_nt}, storageType=$storageType, errorMsg=$errorMsg")

            // Any storageType other than the two named ones goes to the general feed report list.
            when (storageType) {
                "theater_feed" -> AdReportStorage.addTheaterFeedReportItem(adReportItem)
                "video_feed" -> AdReportStorage.addVideoFeedReportItem(adReportItem)
                else -> AdReportStorage.addFeedAdReportItem(adReportItem)
            }
        } catch (e: Exception) {
            LogUtil.e("FeedAdRenderHelper 上报失败: ${e.message}")
        }
    }
}
