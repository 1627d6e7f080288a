/*
 * Drives the promotion poster screen: fetching the user's promotion code, sharing a link to WeChat
 * and saving the poster image. getPromotionCode publishes its result through the promotionCode
 * live data rather than calling the view. Sharing and saving act on the activity taken from mView.
 * shareToWechat either shares the given URL directly or first asks the model for a short link, and
 * both paths end in the private share method. savePoster picks its bitmap source from the shape of
 * imageUrl and hands the activity and that bitmap to DownloadPhotoUtil.requestPermission.
 */
package com.landavan.juhuang.ui.mediator

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ShareLinkBean
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.juhuang.utils.ImageUtil
import com.landavan.lib_base.mediator.BaseMediator
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_base.view.IBaseView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.livedata.SingleLiveData
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 我的推广海报中介者
 * 负责处理海报生成、分享、保存等业务逻辑
 */
class MyPosterMediator : BaseMediator<IBaseView?, BizModel?>() {

    /** The user's promotion code (the invite code of api/user/info). */
    val promotionCode = SingleLiveData<String>()

    /**
     * 获取代理商推广码
     */
    fun getPromotionCode() {
        // mModel!! throws when no model is attached. The request is tied to the view's lifecycle
        // through RxLife.
        mModel!!.getUserInfo()
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
                override fun onSuccess(bean: GankBaseBean<UserInfoModule>) {
                    // On success the user's inCode becomes the new promotionCode value. Otherwise
                    // the server message is toasted and the previous value is kept.
                    if (bean.isSuccess) promotionCode.value = bean.data.inCode else ToastUtils.showShort(bean.message)
                }

                override fun onFailure(bean: ErrorBean) {
                    ToastUtils.showShort("推广码获取失败，请重试")
                }
            })
    }

    /**
     * 分享到微信: the poster's link (imageUrl, or else the user's share link) as a WeChat card, as the
     * invite poster shares it.
     */
    fun shareToWechat(imageUrl: String) {
        // A non-empty imageUrl is shared as is, with no network call.
        if (imageUrl.isNotEmpty()) {
            share(imageUrl)
            return
        }
        mModel!!.getShareLink(0)
            .to(RxLife.bindLifecycle(mView))
            .subscribe(object : RxObserver<GankBaseBean<ShareLinkBean>>() {
                override fun onSuccess(data: GankBaseBean<ShareLinkBean>) {
                    // The link is shared only when the call succeeded and shortUrl is non-empty.
                    // Every other outcome shows the same retry toast as a network failure.
                    if (data.isSuccess && !data.data?.shortUrl.isNullOrEmpty()) share(data.data.shortUrl)
                    else ToastUtils.showShort("分享链接获取失败，请重试")
                }

                override fun onFailure(error: ErrorBean) {
                    ToastUtils.showShort("分享链接获取失败，请重试")
                }
            })
    }

    private fun share(url: String) {
        // Without an attached activity the share is dropped silently.
        val activity = mView?.activity ?: return
        val web = UMWeb(url)
        web.title = "指掌"
        web.description = "互联网第一零创平台，我的朋友都在玩"
        web.setThumb(UMImage(activity, R.mipmap.ic_launcher))
        // The card goes only to WeChat. The listener toasts on success, error and cancel, and does
        // nothing on start.
        ShareAction(activity)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {}
                override fun onResult(platform: SHARE_MEDIA?) {
                    Toast.makeText(activity, "分享成功！", Toast.LENGTH_SHORT).show()
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    Toast.makeText(activity, "分享失败：${t?.message}", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show()
                }
            })
            .share()
    }

    /**
     * 保存海报到相册: the image at imageUrl (a link or a file), or else the poster on screen.
     */
    fun savePoster(imageUrl: String) {
        val activity = mView?.activity ?: return
        // A link is fetched first; the bitmap is saved once it is in.
        if (imageUrl.startsWith("http")) {
            // Any URL starting with http, https included, is loaded by Glide as a bitmap. The save
            // step runs only if the load completes. onLoadCleared is empty because the target
            // keeps no reference to the bitmap.
            Glide.with(activity).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    DownloadPhotoUtil.requestPermission(activity, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
            return
        }
        // A non-empty imageUrl that is not a link is read as a file path, and an empty one takes
        // the bitmap from the bannerView on screen. BitmapFactory.decodeFile returns null when the
        // file cannot be decoded, and that null is passed on unchanged.
        val bitmap = if (imageUrl.isNotEmpty()) BitmapFactory.decodeFile(imageUrl)
        else ImageUtil.createBitmapFromView(activity.findViewById<View>(R.id.bannerView))
        DownloadPhotoUtil.requestPermission(activity, bitmap)
    }
}
