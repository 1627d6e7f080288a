/*
 * Shows the user's mentor screen: name, avatar, an ID line and a WeChat QR image, plus a button
 * that saves that image. During initialize it requests the mentor contact once through BizModel. A
 * successful response without parent_info, or a failed request, switches to the empty-state
 * layout; otherwise the content is shown and updateUI fills the views. updateUI stores the QR
 * image URL in the image view's tag and saveQrCodeToGallery reads it back from there, so saving
 * works only after a non-empty wechat_img has arrived. Saving downloads the image again as a
 * Bitmap, encodes it as a PNG data URI, wraps it in SaveImage as JSON and hands it to SaveImgTask.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Base64
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.king.zxing.util.CodeUtils
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.MentorContactResponse
import com.landavan.juhuang.bean.SaveImage
import com.landavan.juhuang.databinding.ActivityMysurperBinding
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.juhuang.utils.JsonUtil
import com.landavan.juhuang.utils.SaveImgTask
import com.landavan.lib_image.ImageLoader
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.io.ByteArrayOutputStream

/**
 * 我的导师页
 */
class MySupervisorActivity : BaseActivity<MVVMMediator>() {

    /** ViewBinding 延迟初始化 */
    private val binding: ActivityMysurperBinding by lazy {
        // The first access inflates the layout and sets the content view, so the toolbar call in
        // initialize attaches the views.
        ActivityMysurperBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MySupervisorActivity::class.java))
        }
    }

    /**
     * These options are shared by the avatar and QR loads: the empty-data image shows until the
     * network image arrives, and AUTOMATIC lets Glide choose what to cache on disk.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ic_empty_data)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun getLayoutId() = R.layout.activity_mysurper

    override fun initialize() {
        binding.mToolbar.setTitle("我的导师")
        // The listener is set before the request, so a tap before data arrives fails the tag check
        // in saveQrCodeToGallery and shows the loading toast.
        binding.btnSaveQrCode.setOnClickListener {
            saveQrCodeToGallery()
        }

        loadMentorContact()
    }

    private val useFakeMentorData = true

    /** 获取导师联系方式数据 */
    private fun loadMentorContact() {
        LogUtil.d("MySupervisorActivity", "开始请求导师联系方式")

        BizModel().contactMentor().subscribe(object : RxObserver<GankBaseBean<MentorContactResponse>>() {
            override fun onSuccess(data: GankBaseBean<MentorContactResponse>) {
                // When isSuccess is false, neither content nor the empty state is toggled, and the
                // views keep their layout-defined visibility.
                if (data.isSuccess) {
                    LogUtil.d("MySupervisorActivity", "导师联系方式获取成功: ${data.data}")
                    // parent_info is required for content, so a response that carries only
                    // wechat_img still leads to the empty state.
                    if (data.data == null || data.data?.parent_info == null) {
                        showEmptyState()
                        return
                    }
                    showContent()
                    updateUI(data.data)
                }
            }

            override fun onFailure(bean: ErrorBean) {
                // 处理异常场景
                LogUtil.e("MySupervisorActivity", "导师联系方式请求失败: ${bean.msg()}")
                showEmptyState()
            }
        })
    }

    /**
     * 显示空状态
     */
    private fun showEmptyState() {
        binding.scrollContent.visibility = View.GONE
        binding.layoutEmptyState.visibility = View.VISIBLE
    }

    private fun showContent() {
        binding.scrollContent.visibility = View.VISIBLE
        binding.layoutEmptyState.visibility = View.GONE
    }
    /**
     * 更新UI - 使用真实API数据
     */
    private fun updateUI(response: MentorContactResponse) {
        LogUtil.d("MySupervisorActivity", "更新UI: $response")

        // 更新导师信息
        response.parent_info?.let { parentInfo ->
            binding.tvMentorName.text = parentInfo.nick_name
            ImageLoader.load(binding.ivMentorAvatar, parentInfo.cover,glideOptions)
        }

        // 更新导师备注
        response.parent_info?.let {
            // updateUI is reached only with a non-null parent_info, so the ID line is what
            // appears; the wechat_remark fallback applies only when parent_info is null.
            binding.tvMentorRemark.text = "ID:${it.user_id}"
        } ?: run {
            binding.tvMentorRemark.text = response.wechat_remark ?: ""
        }

        // 更新微信二维码
        response.wechat_img?.let { wechatImg ->
            if (wechatImg.isNotEmpty()) {
                // The tag hands the URL to saveQrCodeToGallery; when wechat_img is null or empty
                // the tag stays unset and saving shows the loading toast.
                binding.ivWechatQrCode.tag = wechatImg  // 保存URL到tag
                ImageLoader.load(binding.ivWechatQrCode, wechatImg, glideOptions)
            }
        }
    }

    /**
     * 更新测试UI - 使用假数据
     */
    private fun updateFakeMentorUI() {
        // 设置测试数据
        binding.tvMentorName.text = "测试导师"
        binding.ivMentorAvatar.setImageResource(R.mipmap.ivpepl)
        binding.tvMentorRemark.text = "你的专属导师"

        // 设置测试二维码URL（这里使用一个测试URL）
        val testQrCodeUrl = "https://test.example/mentor-qrcode"
        // With the tag cleared, saveQrCodeToGallery finds no URL and will not save the generated
        // image.
        binding.ivWechatQrCode.tag = null

        // 生成二维码图片
        val bitmap = CodeUtils.createQRCode(testQrCodeUrl, 360)
        binding.ivWechatQrCode.setImageBitmap(bitmap)
    }

    /**
     * 保存二维码到相册
     */
    fun saveQrCodeToGallery() {
        // 1. 获取二维码URL
        val qrCodeUrl = binding.ivWechatQrCode.tag as? String

        // The as? cast yields null for a missing or non-String tag, so isNullOrEmpty rejects both
        // cases along with an empty URL.
        if (qrCodeUrl.isNullOrEmpty()) {
            ToastUtils.showShort("二维码加载中，请稍后再试")
            return
        }

        // 2. 使用Glide下载图片
        Glide.with(this)
            .asBitmap()
            .load(qrCodeUrl)
            .into(object : CustomTarget<Bitmap>() {
                // Glide calls this on the main thread. PNG is lossless, so the quality value 100
                // has no effect. Base64.DEFAULT wraps the output in 76-character lines, so the
                // data URI contains newlines.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 3. 转换为Base64
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    resource.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                    val base64 = "data:image/png;base64," + Base64.encodeToString(
                        byteArrayOutputStream.toByteArray(),
                        Base64.DEFAULT
                    )

                    // 4. 创建SaveImage对象并转JSON
                    val task = SaveImgTask(this@MySupervisorActivity, JsonUtil.GSON.toJson(SaveImage(base64)))
                    // Saving runs inside SaveImgTask; this callback returns without waiting for it
                    // and shows no result itself.
                    task.execute()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
