/*
 * Screen for joining a player group through a QR code and for reaching online support. On start it
 * sets the toolbar title, wires the click listeners and asks the mediator for mentor contact data,
 * keeping the group QR image URL in qrCodeUrl. The join button reads that field: until the request
 * succeeds it only shows a toast, and afterwards it opens a dialog whose save action loads the
 * image with Glide and passes the bitmap to DownloadPhotoUtil. The support button fetches text by
 * key through BizModel, then shows it in a dialog, or a toast when the result is null.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.databinding.ActivityServiceBinding
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.dialog.JoinPlayerDialog
import com.landavan.juhuang.ui.mediator.InviteFriendsMediator
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class ServiceActivity : BaseActivity<InviteFriendsMediator?>() {

    /**
     * The first access also calls setContentView, so the first use in initialize is what attaches
     * the layout.
     */
    private val binding: ActivityServiceBinding by lazy {
        ActivityServiceBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initMediator(): InviteFriendsMediator? {
        return InviteFriendsMediator()
    }

    /**
     * Null until contactMentor succeeds, and it can stay null or empty if the response carries no
     * image; both the join dialog and the image save read it.
     */
    private var qrCodeUrl : String? = null


    override fun initialize() {
        binding.mToolbar.setTitle("加入玩家群")

        // 设置点击事件
        initListeners()

        // 加载导师联系方式二维码
        loadMentorContact()
    }




    private fun initListeners() {
        // 加入玩家群按钮点击事件
        binding.txtJoinPlayer.setOnClickListener {
            showJoinPlayerDialog()
        }

        // 在线客服按钮点击事件
        binding.txtCustomerService.setOnClickListener {
            // "kefu" selects the kefu field in fetchWenanWithKey, and null there covers both a
            // failed request and a missing field.
            fetchWenanWithKey("kefu") { kefuInfo ->
                if (kefuInfo != null) {
                    ContactServiceDialog(this, kefuInfo, "在线客服").show()
                } else {
                    ToastUtils.showShort("获取客服信息失败")
                }
            }
        }

        // 客服无法访问提示
        binding.txtError.setOnClickListener {
            // 提供简单的指导信息
            ToastUtils.showShort("请尝试保存二维码后使用微信扫一扫")
        }
    }


    /**
     * The cast relies on initMediator returning an InviteFriendsMediator. onError is empty, so
     * after a failed request qrCodeUrl stays null and the join button only shows the no-QR toast.
     */
    private fun loadMentorContact() {
        LogUtil.d("ServiceActivity", "开始请求导师联系方式获取玩家群二维码")
        (mMediator as InviteFriendsMediator).contactMentor(
            onSuccess = { mentorContact ->
                LogUtil.d("ServiceActivity", "导师联系方式获取成功")
                qrCodeUrl = mentorContact.qun_img
                LogUtil.d("ServiceActivity", "玩家群二维码URL: ${qrCodeUrl}")

                if(qrCodeUrl.isNullOrEmpty()){
                    // An empty URL is only logged; the join dialog refuses it later.
                    LogUtil.e("ServiceActivity", "玩家群二维码为空")
                }
            },
            onError = { error ->

            }
        )
    }



     fun showJoinPlayerDialog() {
        // This guard keeps the non-null assertion below from throwing.
        if (qrCodeUrl.isNullOrEmpty()) {
            ToastUtils.showShort("暂无二维码")
            return
        }

        JoinPlayerDialog(this, qrCodeUrl!!, "玩家群")
            .setOnSaveClickListener {
                // 下载并保存二维码
                 saveQrCodeImage()
            }
            .show()
    }


     /**
      * Loads whatever qrCodeUrl holds at click time. No failure callback is overridden, so a
      * failed download ends silently. The target keeps no reference to the bitmap, which is why
      * onLoadCleared has nothing to do.
      */
     private fun saveQrCodeImage( ) {
         Glide.with(this)
             .asBitmap()
             .load(qrCodeUrl)
             .into(object : CustomTarget<Bitmap>() {
                 override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                     // 保存图片到相册
                     DownloadPhotoUtil.requestPermission(this@ServiceActivity,resource)
                 }

                 override fun onLoadCleared(placeholder: Drawable?) {
                 }
             })
    }


    /**
     * 获取文案信息（通用）
     */
    fun fetchWenanWithKey(key: String, callback: (String?) -> Unit) {
        LogUtil.d("ServiceActivity", "开始请求${key}文案信息")
        // Each call builds a new BizModel, and the subscription is not stored here.
        BizModel().wenanAll(key)
            .subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
                override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                    if (data.isSuccess) {
                        // For example, key "yinsi" yields data.data?.yinsi, while an unknown key
                        // yields null, which the caller handles like a failure.
                        val value = when(key) {
                            "xieyi" -> data.data?.xieyi
                            "yinsi" -> data.data?.yinsi
                            "invite" -> data.data?.invite
                            "kefu" -> data.data?.kefu
                            else -> null
                        }
                        LogUtil.d("ServiceActivity", "${key}文案信息获取成功")
                        // Even on success, value is null when the chosen field is absent.
                        callback(value)
                    } else {
                        LogUtil.e("ServiceActivity", "${key}文案信息获取失败: ${data.message}")
                        callback(null)
                    }
                }

                override fun onFailure(error: ErrorBean) {
                    // Base handling runs first. Every path through this observer then ends in
                    // exactly one callback call.
                    super.onFailure(error)
                    LogUtil.e("ServiceActivity", "获取${key}文案失败: ${error.msg()}")
                    callback(null)
                }
            })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ServiceActivity::class.java)
            )
        }
    }

}
