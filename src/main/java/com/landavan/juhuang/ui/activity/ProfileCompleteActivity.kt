/*
 * Runs an Android screen that collects a phone number, a WeChat ID and a WeChat QR code image, and
 * submits them through ContactInfoMediator. The boolean intent extra "from_me" selects the mode.
 * Edit mode prefills the fields from the server and allows going back. Forced mode ends the
 * process on back and opens HomeActivity after a successful save. A QR image is picked with
 * ImagePicker, a Qiniu token is fetched from the mediator, and the file is uploaded. The resulting
 * URL is kept in qrcodeUrl for saveProfile to submit. The upload HUD appears before the token
 * request and is dismissed on token failure, when the upload completes, or in onDestroy.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityProfileCompleteBinding
import com.landavan.juhuang.network.HostUrl
import com.landavan.juhuang.ui.mediator.ContactInfoMediator
import com.landavan.juhuang.utils.ProfileGate
import com.landavan.lib_photo.ImagePicker
import com.landavan.lib_photo.PickerConfig
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager

/**
 * 用户资料页面
 * 支持两种模式：
 * 1. 完善资料模式：资料不全时强制填写
 * 2. 编辑资料模式：从"我的"页面进入，可返回
 */
class ProfileCompleteActivity : BaseActivity<ContactInfoMediator>() {

    companion object {
        const val EXTRA_MISSING_FIELDS = "missing_fields"
        const val EXTRA_FROM_ME = "from_me"

        /**
         * Sets no extras, so the screen opens in forced-completion mode with an empty missing
         * list, and saveProfile then requires all three fields.
         */
        fun start(context: Context) {
            val intent = Intent(context, ProfileCompleteActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 从"我的"页面进入编辑资料
         */
        fun startFromMe(context: Context) {
            val intent = Intent(context, ProfileCompleteActivity::class.java).apply {
                putExtra(EXTRA_FROM_ME, true)
            }
            context.startActivity(intent)
        }
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * The first access, which happens in initialize, inflates the layout and installs it as the
     * content view as a side effect.
     */
    private val binding by lazy {
        ActivityProfileCompleteBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * The placeholder stays visible until Glide finishes loading the QR image into ivCode.
     */
    private val glideOptions = RequestOptions.placeholderOf(R.mipmap.ivaaa)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    private val TAG = "ProfileComplete"

    /** 不完整的字段列表 */
    private var missingFields = listOf<String>()

    /** 二维码图片URL */
    private var qrcodeUrl: String? = null

    /** 是否从"我的"页面进入 */
    private var fromMe = false

    /** 上传loading */
    private var uploadLoading: com.kaopiz.kprogresshud.KProgressHUD? = null

    override fun initMediator() = ContactInfoMediator()

    override fun initialize() {
        // 判断进入模式
        fromMe = intent.getBooleanExtra(EXTRA_FROM_ME, false)

        binding.mToolbar.apply {
            title = if (fromMe) "编辑资料" else "完善资料"
            // 从"我的"页面进入时显示返回按钮
            setShowBackIcon(fromMe)
        }

        // 获取不完整的字段列表
        val fields = intent.getStringArrayListExtra(EXTRA_MISSING_FIELDS)
        // An absent extra becomes an empty list, which saveProfile reads as "phone, wechat and
        // wechat_qrcode are all required".
        missingFields = fields ?: emptyList()

        // 根据缺少的字段更新提示文本
        if (missingFields.isNotEmpty()) {
            // For example, ["phone", "wechat"] is joined into "phone、wechat" and shown inside the
            // tip text.
            val missingText = missingFields.joinToString("、")
            binding.tvTip.text = "请完善以下资料后继续使用（缺少：$missingText）"
        }

        initListener()

        // 从"我的"页面进入时，加载现有资料并回显
        if (fromMe) {
            loadUserProfile()
        }
    }

    /**
     * 显示上传 loading
     */
    private fun showUploadLoading(label: String = "上传中...") {
        // Skips creating a dialog on an activity that is going away. Any previous HUD is dismissed
        // first, so only one is ever referenced by uploadLoading.
        if (isFinishing || isDestroyed) return
        hideUploadLoading()
        uploadLoading = com.kaopiz.kprogresshud.KProgressHUD.create(this)
            .setStyle(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(label)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()
    }

    /**
     * 隐藏上传 loading
     */
    private fun hideUploadLoading() {
        uploadLoading?.dismiss()
        uploadLoading = null
    }

    override fun onDestroy() {
        hideUploadLoading()
        super.onDestroy()
    }

    /**
     * 从"我的"页面进入时加载用户资料
     */
    private fun loadUserProfile() {
        // On success the EditTexts are filled. The QR URL is restored only when it is non-empty,
        // so otherwise qrcodeUrl stays null and the empty placeholder stays visible. On failure
        // the error is only logged.
        mMediator.getUserInfoForProfile({ user ->
            val phone = user.phone.orEmpty()
            val wechat = user.wechat.orEmpty()
            val qrcode = user.wechatQrcode.orEmpty()

            LogUtil.d(TAG, "回显用户资料: phone=$phone wechat=$wechat qrcode=$qrcode")

            binding.etPhone.setText(phone)
            binding.etWechat.setText(wechat)

            // 回显二维码
            if (qrcode.isNotEmpty()) {
                qrcodeUrl = qrcode
                showCodeImage(qrcode)
            }
        }, { error ->
            LogUtil.e(TAG, "拉取用户资料失败: $error")
        })
    }

    override fun onBackPressed() {
        if (fromMe) {
            // 从"我的"进入时，允许返回
            super.onBackPressed()
        } else {
            // 完善资料模式，完整退出应用
            finish()
            // In forced mode, back does not return to a previous screen: the activity finishes and
            // the whole process is killed.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    private fun initListener() {
        binding.flCode.setOnClickListener { selectQrCodeImage() }
        binding.btnSave.setOnClickListener { saveProfile() }
    }

    /**
     * 显示二维码图片
     */
    private fun showCodeImage(url: String) {
        binding.llCodeEmpty.visibility = View.GONE
        binding.ivCode.visibility = View.VISIBLE
        Glide.with(this).load(url).apply(glideOptions).into(binding.ivCode)
    }

    /**
     * 验证手机号格式
     */
    private fun isValidPhone(phone: String): Boolean {
        // The input must have 11 characters, start with 1, have 3 to 9 as the second digit, and
        // continue with nine more digits. For example, "13812345678" passes and "12812345678"
        // fails on its second digit.
        return phone.length == 11 && phone.matches(Regex("^1[3-9]\\d{9}$"))
    }

    /**
     * 选择二维码图片
     */
    private fun selectQrCodeImage() {
        ImagePicker.getInstance()
            .setPickerConfig(
                PickerConfig()
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setShowVideo(false)
                    .setMaxPickCount(1)
            )
            .setOnPickResultListener { selectedList ->
                if (selectedList.isNotEmpty()) {
                    // Only the first entry is used, matching the pick limit of one.
                    val filePath = selectedList[0].path
                    LogUtil.d(TAG, "选择图片: $filePath")
                    uploadQrCodeToQiniu(filePath)
                }
            }
            .start(this)
    }

    /**
     * 上传二维码到七牛云
     */
    private fun uploadQrCodeToQiniu(filePath: String) {
        showUploadLoading("上传二维码...")

        // The HUD shown above stays up through the token request. On success it is dismissed by
        // the upload callback, not here.
        mMediator.getQiniuToken(
            { response ->
                performQiniuUpload(filePath, response)
            },
            { error ->
                hideUploadLoading()
                ToastUtils.showShort("获取上传凭证失败: $error")
            }
        )
    }

    /**
     * 执行七牛云上传
     */
    private fun performQiniuUpload(filePath: String, response: com.landavan.juhuang.bean.QiniuTokenResponse) {
        // When HostUrl.UPLOAD_HOST is set, uploads go to a fixed zone holding only that host, with
        // HTTPS turned off. When it is null, the SDK's zone0 is used over HTTPS.
        val config = Configuration.Builder()
            .zone(HostUrl.UPLOAD_HOST?.let { FixedZone(arrayOf(it)) } ?: FixedZone.zone0)
            .useHttps(HostUrl.UPLOAD_HOST == null)
            .build()

        val uploadManager = UploadManager(config)

        // No key is passed, so the stored object's name is read back from the "key" field of the
        // response JSON.
        uploadManager.put(filePath, null, response.token,
            { key, info, res ->
                if (info != null && info.isOK) {
                    val imageKey = res?.getString("key")
                    // The domain and key are concatenated with no separator added, so domain "D/"
                    // and key "abc" give "D/abc".
                    val url = "${response.domain}$imageKey"
                    LogUtil.d(TAG, "二维码上传成功: $url")
                    qrcodeUrl = url
                    showCodeImage(url)
                } else {
                    LogUtil.e(TAG, "二维码上传失败: ${info?.error}")
                    ToastUtils.showShort("上传失败: ${info?.error}")
                }
                // Runs after both the success and failure branches, so the HUD never outlives an
                // upload attempt.
                hideUploadLoading()
            }, null)
    }

    /**
     * 保存资料
     */
    private fun saveProfile() {
        val phone = binding.etPhone.text.toString().trim()
        val wechat = binding.etWechat.text.toString().trim()

        // 验证必填字段，未指定缺少字段时全部必填
        val fieldsToCheck = if (missingFields.isEmpty()) listOf("phone", "wechat", "wechat_qrcode") else missingFields

        // 验证手机号
        if (fieldsToCheck.contains("phone") && phone.isEmpty()) {
            ToastUtils.showShort("请填写手机号")
            return
        }
        // The format is checked whenever a phone is entered, even when phone is not among the
        // required fields.
        if (phone.isNotEmpty() && !isValidPhone(phone)) {
            ToastUtils.showShort("手机号格式不正确")
            return
        }

        // 验证微信号
        if (fieldsToCheck.contains("wechat") && wechat.isEmpty()) {
            ToastUtils.showShort("请填写微信号")
            return
        }

        // 验证二维码
        if (fieldsToCheck.contains("wechat_qrcode") && qrcodeUrl.isNullOrEmpty()) {
            ToastUtils.showShort("请上传微信二维码")
            return
        }

        // 检查是否至少填写了部分信息
        if (phone.isEmpty() && wechat.isEmpty() && qrcodeUrl.isNullOrEmpty()) {
            ToastUtils.showShort("请至少填写一项资料")
            return
        }

        // 提交到服务器
        val phoneValue = if (phone.isEmpty()) null else phone
        val wechatValue = if (wechat.isEmpty()) null else wechat
        mMediator.editProfile(phoneValue, wechatValue, qrcodeUrl, {
            ToastUtils.showShort("保存成功")
            // 标记用户已完成资料
            ProfileGate.markCompleted()
            if (fromMe) {
                // 从"我的"进入，直接返回
                finish()
            } else {
                // 完善资料完成，跳转首页
                HomeActivity.start(this)
                finish()
            }
        }, { error ->
            ToastUtils.showShort("保存失败: $error")
        })
    }

    /**
     * Names the same layout that ActivityProfileCompleteBinding inflates.
     */
    override fun getLayoutId(): Int = R.layout.activity_profile_complete
}
