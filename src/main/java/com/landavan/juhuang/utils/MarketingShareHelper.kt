/*
 * Shares a marketing invite link to WeChat friends or Moments through the Umeng share SDK, and
 * saves a screenshot of a view to the gallery. Each share first asks the backend for a short URL
 * in requestShareLink. Only a valid URL lets share build a UMWeb card and start a ShareAction, so
 * a failed link fetch ends in a toast and no share screen opens. The caller's onSuccess is driven
 * by the listener's onStart, not onResult. saveImage runs apart from the share path: it renders
 * the view to a bitmap and hands it to DownloadPhotoUtil.requestPermission.
 */
package com.landavan.juhuang.utils

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ShareLinkBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 营销抽奖分享与保存助手
 *
 * 通过 ShareLinkBean 接口获取推广链接，UMWeb 走链接分享模式。
 */
object MarketingShareHelper {

    private const val MARKETING_LOG_TAG = "MarketingLottery"

    /** 分享到微信好友 */
    fun shareToWechat(activity: Activity, onSuccess: () -> Unit = {}) {
        LogUtil.d(MARKETING_LOG_TAG, "营销分享准备: 微信好友")
        // The caller's callback is passed through unchanged and runs at most once, when Umeng
        // reports that the share has started.
        share(activity, SHARE_MEDIA.WEIXIN, onSuccess)
    }

    /** 分享到朋友圈 */
    fun shareToMoments(activity: Activity, onSuccess: () -> Unit = {}) {
        LogUtil.d(MARKETING_LOG_TAG, "营销分享准备: 朋友圈")
        share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, onSuccess)
    }

    /** 截图并保存相册（自带存储权限申请） */
    fun saveImage(activity: Activity, targetView: View?) {
        LogUtil.d(MARKETING_LOG_TAG, "营销保存图片开始: hasTarget=${targetView != null}")
        // A null view shows a toast and returns early, so no bitmap is made and no permission is
        // requested.
        if (targetView == null) {
            LogUtil.e(MARKETING_LOG_TAG, "营销保存图片失败: targetView为空")
            ToastUtils.showShort("暂无可保存图片")
            return
        }
        // Either the bitmap capture or the permission request may throw; any exception is logged
        // and shown in a toast with its message instead of escaping to the activity.
        try {
            val bmp = ImageUtil.createBitmapFromView(targetView)
            DownloadPhotoUtil.requestPermission(activity, bmp)
            LogUtil.d(MARKETING_LOG_TAG, "营销保存图片已发起权限/保存流程")
        } catch (e: Exception) {
            LogUtil.e(MARKETING_LOG_TAG, "营销保存图片异常: ${e.message}")
            ToastUtils.showShort("保存失败：${e.message}")
        }
    }

    /**
     * 请求推广链接接口（share_sense=0）后调用 UMShare。
     */
    private fun share(activity: Activity, platform: SHARE_MEDIA, onSuccess: () -> Unit) {
        LogUtil.d(MARKETING_LOG_TAG, "营销分享开始获取链接: platform=$platform")
        // The lambda runs only after a valid short URL arrives, so if the link request fails
        // nothing below executes.
        requestShareLink { url ->
            LogUtil.d(MARKETING_LOG_TAG, "营销分享链接可用，开始调用友盟: platform=$platform, url=$url")
            val web = UMWeb(url)
            web.setTitle("指掌")
            web.setDescription("互联网第一零创平台，我的朋友都在玩")
            web.setThumb(UMImage(activity, R.mipmap.ic_launcher))
            ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(object : UMShareListener {
                    // onStart 即视为分享成功，且只通知一次。
                    private var successNotified = false
                    // Success is reported when the share starts, before the WeChat side finishes.
                    // The successNotified flag belongs to this listener instance and limits the
                    // toast and onSuccess to a single call even if onStart fires again.
                    override fun onStart(p: SHARE_MEDIA?) {
                        LogUtil.d(MARKETING_LOG_TAG, "营销分享友盟开始(视为成功): platform=$p")
                        if (!successNotified) {
                            successNotified = true
                            Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show()
                            onSuccess()
                        }
                    }
                    // This only logs, so the caller gets no extra signal when Umeng confirms the
                    // result.
                    override fun onResult(p: SHARE_MEDIA?) {
                        LogUtil.d(MARKETING_LOG_TAG, "营销分享友盟成功回调: platform=$p")
                    }
                    // Errors show a toast but do not call onSuccess or reset successNotified.
                    override fun onError(p: SHARE_MEDIA?, t: Throwable?) {
                        LogUtil.e(MARKETING_LOG_TAG, "营销分享友盟失败: platform=$p, error=${t?.message}")
                        Toast.makeText(activity, "分享失败：${t?.message}", Toast.LENGTH_SHORT).show()
                    }
                    override fun onCancel(p: SHARE_MEDIA?) {
                        LogUtil.d(MARKETING_LOG_TAG, "营销分享友盟取消: platform=$p")
                    }
                })
                .share()
        }
    }

    /**
     * 请求推广链接（ShareLinkBean），拿到 shortUrl 后回传给调用方。
     */
    private fun requestShareLink(onResult: (String) -> Unit) {
        LogUtil.d(MARKETING_LOG_TAG, "营销分享请求推广链接: api/share, share_sense=0")
        // Scene code 0 is the value this helper always sends when asking for the promotion link.
        BizModel().getShareLink(0)
            .subscribe(object : RxObserver<GankBaseBean<ShareLinkBean>>() {
                override fun onSuccess(data: GankBaseBean<ShareLinkBean>?) {
                    val url = data?.data?.shortUrl
                    // The link is used only when three things hold: the response is non-null,
                    // isSuccess is true and shortUrl is non-empty. For example, a successful
                    // response with an empty shortUrl still goes to the failure toast.
                    if (data != null && data.isSuccess && !url.isNullOrEmpty()) {
                        LogUtil.d(MARKETING_LOG_TAG, "营销分享推广链接返回成功: shortUrl=$url")
                        onResult(url)
                    } else {
                        LogUtil.e(MARKETING_LOG_TAG, "营销分享推广链接返回无效: success=${data?.isSuccess}, msg=${data?.message}")
                        ToastUtils.showShort("分享链接获取失败，请重试")
                    }
                }
                // A network failure shows the same toast as an invalid response. The two cases
                // differ only in the log line.
                override fun onFailure(error: ErrorBean) {
                    LogUtil.e(MARKETING_LOG_TAG, "营销分享推广链接请求失败: ${error.msg()}")
                    ToastUtils.showShort("分享链接获取失败，请重试")
                }
            })
    }
}
