/*
 * Shows and edits the user's contact details: a WeChat remark, a WeChat QR code image and a player
 * group image. The mediator loads the current values, and updateUI copies them into the temp
 * fields and resets hasChanges. Each picked image goes through the same steps: get an upload token
 * from the mediator, upload the file with the Qiniu SDK, build the image URL, then store and show
 * it. The remark is edited in an EditDialog. Save sends all three temp values through the
 * mediator, and only when hasChanges is set. On success it finishes the screen.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.MyContactResponse
import com.landavan.juhuang.bean.QiniuTokenResponse
import com.landavan.juhuang.databinding.ActivityContactInfoBinding
import com.landavan.juhuang.network.HostUrl
import com.landavan.juhuang.ui.dialog.EditDialog
import com.landavan.juhuang.ui.mediator.ContactInfoMediator
import com.landavan.lib_photo.ImagePicker
import com.landavan.lib_photo.PickerConfig
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager

/**
 *
 * Describe: 我的联系信息界面
 *
 */
class ContactInfoActivity : BaseActivity<ContactInfoMediator>(), View.OnClickListener {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ContactInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and calls setContentView, so the views are attached
     * only once binding is touched (here, first in initialize).
     */
    private val binding by lazy { ActivityContactInfoBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Holds the last successful getMyContact response.
     */
    private var contactInfo: MyContactResponse? = null
    private var qiniuToken: QiniuTokenResponse? = null

    // 临时存储修改的信息
    private var tempWechatImg: String? = null // 微信二维码
    /**
     * These temp fields are the values that save will send. They start as the server values and
     * are replaced by uploads or dialog edits.
     */
    private var tempWechatRemark: String? = null // 微信备注
    private var tempQunImg: String? = null // 玩家群图片
    /**
     * Set to true by a successful upload or by confirming the remark dialog, even if the text is
     * unchanged. Reset to false by updateUI and by a successful save.
     */
    private var hasChanges = false

    /**
     * Shared by both image views: shows a placeholder while loading and lets Glide choose the disk
     * cache strategy.
     */
    private val glideOptions = RequestOptions
        .placeholderOf(R.mipmap.ivaaa)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    /**
     * Only one HUD reference is kept, because showUploadLoading dismisses any earlier one before
     * creating a new one.
     */
    private var uploadLoading: KProgressHUD? = null

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initMediator(): ContactInfoMediator = ContactInfoMediator()

    override fun getLayoutId(): Int = R.layout.activity_contact_info

    /**
     * Listeners are attached before the contact request starts, so the controls work while data is
     * still loading.
     */
    override fun initialize() {
        binding.mToolbar.setTitle("我的联系信息")
        initListener()
        loadMyContact()
    }

    private fun showUploadLoading(label: String = "上传中...") {
        // Creating a dialog on a finishing or destroyed activity would fail, so the request is
        // silently skipped.
        if (isFinishing || isDestroyed) return
        hideUploadLoading()
        // The HUD cannot be cancelled by the user. It is dismissed only by hideUploadLoading,
        // which runs on token failure, when the upload completes, or in onDestroy.
        uploadLoading = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel(label)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.5f)
            .show()
    }

    private fun hideUploadLoading() {
        uploadLoading?.dismiss()
        uploadLoading = null
    }

    override fun onDestroy() {
        // Dismisses any HUD still showing before the activity is torn down, so no dialog window
        // outlives it.
        hideUploadLoading()
        super.onDestroy()
    }

    /**
     * setOnClickListener returns Unit, which is never null, so the elvis branch runs only when
     * findViewById returns null. That means exactly one of the container or the ImageView gets the
     * listener.
     */
    private fun initListener() {

        // 二维码点击，布局中没有flCode时退回到ivCode
        binding.root.findViewById<View>(R.id.flCode)?.setOnClickListener { selectQrCodeImage() } ?: binding.ivCode.setOnClickListener {
            selectQrCodeImage()
        }

        // 群图片点击，布局中没有flQunImg时退回到ivQunImg
        binding.root.findViewById<View>(R.id.flQunImg)?.setOnClickListener { selectQunImage() } ?: binding.ivQunImg.setOnClickListener {
            selectQunImage()
        }

        // 微信备注点击
        binding.rlWechatRemark.setOnClickListener {
            editWechatRemark()
        }

        // 保存按钮
        binding.btnSave.setOnClickListener {
            saveContactInfo()
        }
    }

    /**
     * 显示二维码图片并隐藏空状态
     */
    private fun showCodeImage(url: String) {
        // The empty-state view is looked up optionally, so layouts without it still work. Each
        // call reloads the image with the shared Glide options.
        binding.root.findViewById<View>(R.id.llCodeEmpty)?.visibility = View.GONE
        binding.ivCode.visibility = View.VISIBLE
        Glide.with(this).load(url).apply(glideOptions).into(binding.ivCode)
    }

    /**
     * 显示群图片并隐藏空状态
     */
    private fun showQunImage(url: String) {
        binding.root.findViewById<View>(R.id.llQunEmpty)?.visibility = View.GONE
        binding.ivQunImg.visibility = View.VISIBLE
        Glide.with(this).load(url).apply(glideOptions).into(binding.ivQunImg)
    }


    private fun loadMyContact() {
        LogUtil.d("ContactInfoActivity", "开始请求我的联系方式")
        // On success the response is kept and rendered. On failure only a toast is shown, and the
        // temp fields keep their current values.
        mMediator.getMyContact({ response ->
            LogUtil.d("ContactInfoActivity", "我的联系方式获取成功")
            contactInfo = response
            updateUI(response)
        }, { errorMsg ->
            LogUtil.e("ContactInfoActivity", "我的联系方式获取失败: $errorMsg")
            ToastUtils.showShort(errorMsg)
        })
    }

    /**
     * Seeds the temp fields from the server response, so a later save also resends fields the user
     * did not touch. For example, editing only the remark still sends the loaded wechat_img and
     * qun_img.
     */
    private fun updateUI(response: MyContactResponse) {

        // 保存初始状态，用于检测是否有修改
        tempWechatImg = response.wechat_img
        tempWechatRemark = response.wechat_remark
        tempQunImg = response.qun_img
        hasChanges = false

        // 微信备注
        if (!response.wechat_remark.isNullOrEmpty()) {
            // A non-empty remark is shown in black. Otherwise a gray hint is shown.
            binding.tvWechatRemark.text = response.wechat_remark
            binding.tvWechatRemark.setTextColor(resources.getColor(R.color.black))
        } else {
            binding.tvWechatRemark.text = "点击添加微信备注"
            binding.tvWechatRemark.setTextColor(resources.getColor(R.color.text_gray))
        }

        // 微信二维码图片
        if (!response.wechat_img.isNullOrEmpty()) {
            // An empty or null image URL leaves the layout's empty-state views as they are.
            showCodeImage(response.wechat_img)
        }
        
        // 玩家群图片
        if (!response.qun_img.isNullOrEmpty()) {
            showQunImage(response.qun_img)
        }

        LogUtil.d("ContactInfoActivity", """
            联系信息更新完成:
            微信备注: ${response.wechat_remark}
            二维码: ${response.wechat_img}
            玩家群图片: ${response.qun_img}
        """.trimIndent())
    }

    private fun selectQrCodeImage() {
        // Picks a single image: the camera is allowed, GIFs and video are excluded. An empty
        // result list does nothing, and otherwise only the first path is uploaded.
        ImagePicker.getInstance()
            .setPickerConfig(
                PickerConfig()
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setShowVideo(false)
                    .setMaxPickCount(1)
            )
            .setOnPickResultListener { resultList ->
                if (resultList.isNotEmpty()) {
                    val filePath = resultList[0].path
                    LogUtil.d("ContactInfoActivity", "选择图片: $filePath")
                    uploadQrCodeToQiniu(filePath)
                }
            }
            .start(this)
    }

    /**
     * 上传二维码到七牛云
     * 1. 从后台获取上传凭证
     * 2. 使用七牛云SDK上传
     * 3. 获取返回的图片URL并在页面显示
     */
    private fun uploadQrCodeToQiniu(filePath: String) {
        // The HUD appears before the token request. It must be hidden on token failure here, or in
        // the upload callback on success.
        showUploadLoading("上传二维码...")
        mMediator.getQiniuToken({ tokenResponse ->
            qiniuToken = tokenResponse
            performQiniuUpload(filePath, tokenResponse)
        }, { errorMsg ->
            hideUploadLoading()
            ToastUtils.showShort("获取上传凭证失败: $errorMsg")
        })
    }

    /**
     * 使用七牛云SDK执行上传
     */
    private fun performQiniuUpload(filePath: String, tokenResponse: QiniuTokenResponse) {
        // If UPLOAD_HOST is set, uploads go to a fixed zone with that single host over plain HTTP.
        // Otherwise they use zone0 over HTTPS.
        val config = Configuration.Builder()
            .zone(HostUrl.UPLOAD_HOST?.let { FixedZone(arrayOf(it)) } ?: FixedZone.zone0)
            .useHttps(HostUrl.UPLOAD_HOST == null)
            .build()

        val uploadManager = UploadManager(config)

        // Passing a null key leaves the stored key to the upload service, so the callback reads
        // the actual key from the response JSON.
        uploadManager.put(
            filePath,
            null, // 文件key
            tokenResponse.token,
            { key, info, response ->
                if (info != null && info.isOK) {
                    val keyFromResponse = response?.getString("key")
                    // The URL is the domain and key joined as is, with no separator added. For
                    // example, domain "d/" and key "k1" give "d/k1".
                    val fullUrl = "${tokenResponse.domain}$keyFromResponse"
                    Log.i(TAG, "上传成功: $fullUrl")

                    // 页面上显示二维码
                    tempWechatImg = fullUrl
                    hasChanges = true
                    showCodeImage(fullUrl)

                } else {
                    Log.e(TAG, "上传失败: ${info?.error}")
                    ToastUtils.showShort("上传失败: ${info?.error}")
                }
                // Runs after both the success and the failure branch, so the HUD is always cleared
                // once the upload finishes.
                hideUploadLoading()
            },
            null
        )
    }

    /**
     * The log tag shared by both upload callbacks.
     */
    private val TAG = "QiniuUpload"

    /**
     * Uses the same picker settings as the QR code picker, but the picked file goes to the group
     * image upload.
     */
    private fun selectQunImage() {
        ImagePicker.getInstance()
            .setPickerConfig(
                PickerConfig()
                    .setShowCamera(true)
                    .setShowGif(false)
                    .setShowVideo(false)
                    .setMaxPickCount(1)
            )
            .setOnPickResultListener { resultList ->
                if (resultList.isNotEmpty()) {
                    val filePath = resultList[0].path
                    LogUtil.d("ContactInfoActivity", "选择玩家群图片: $filePath")
                    uploadQunImageToQiniu(filePath)
                }
            }
            .start(this)
    }

    /**
     * 上传群图片到七牛云
     * 1. 从后台获取上传凭证
     * 2. 使用七牛云SDK上传
     * 3. 获取返回的图片URL并在页面显示
     */
    private fun uploadQunImageToQiniu(filePath: String) {
        // Same token-then-upload sequence as the QR code path. The only difference is that the
        // result is stored in tempQunImg.
        showUploadLoading("上传群图片...")
        mMediator.getQiniuToken({ tokenResponse ->
            qiniuToken = tokenResponse
            performQunImageQiniuUpload(filePath, tokenResponse)
        }, { errorMsg ->
            hideUploadLoading()
            ToastUtils.showShort("获取上传凭证失败: $errorMsg")
        })
    }

    /**
     * 使用七牛云SDK执行群图片上传
     */
    private fun performQunImageQiniuUpload(filePath: String, tokenResponse: QiniuTokenResponse) {
        // Builds the same zone and HTTPS settings as performQiniuUpload. The choice depends only
        // on UPLOAD_HOST.
        val config = Configuration.Builder()
            .zone(HostUrl.UPLOAD_HOST?.let { FixedZone(arrayOf(it)) } ?: FixedZone.zone0)
            .useHttps(HostUrl.UPLOAD_HOST == null)
            .build()

        val uploadManager = UploadManager(config)

        uploadManager.put(
            filePath,
            null, // 文件key
            tokenResponse.token,
            { key, info, response ->
                if (info != null && info.isOK) {
                    val keyFromResponse = response?.getString("key")
                    val fullUrl = "${tokenResponse.domain}$keyFromResponse"
                    Log.i(TAG, "玩家群图片上传成功: $fullUrl")

                    // 页面上显示群图片
                    tempQunImg = fullUrl
                    hasChanges = true
                    showQunImage(fullUrl)

                } else {
                    Log.e(TAG, "玩家群图片上传失败: ${info?.error}")
                    ToastUtils.showShort("上传失败: ${info?.error}")
                }
                hideUploadLoading()
            },
            null
        )
    }

    /**
     * The dialog is prefilled with the current temp remark, or an empty string when it is null.
     */
    private fun editWechatRemark() {
        EditDialog.Builder(this)
            .setTitle("编辑微信备注")
            .setContent(tempWechatRemark ?: "")
            .setOnConfirmClickListener { dialog, content ->
                tempWechatRemark = content
                // Any confirm counts as a change, whether or not the text differs.
                hasChanges = true

                // 立即更新页面显示
                if (content.isNotEmpty()) {
                    // Uses the same black-text or gray-hint rule as updateUI, so the screen
                    // reflects the edit before it is saved.
                    binding.tvWechatRemark.text = content
                    binding.tvWechatRemark.setTextColor(resources.getColor(R.color.black))
                } else {
                    binding.tvWechatRemark.text = "点击添加微信备注"
                    binding.tvWechatRemark.setTextColor(resources.getColor(R.color.text_gray))
                }

                dialog.dismiss()
            }
            .show()
    }

    private fun saveContactInfo() {
        // With nothing staged, no request is made and the user only sees a toast.
        if (!hasChanges) {
            ToastUtils.showShort("没有修改内容")
            return
        }

        // 调用后台API，使用临时存储的数据
        LogUtil.d(
            "ContactInfoActivity",
            "保存联系信息: wechatImg=${tempWechatImg}, wechatRemark=${tempWechatRemark}, qunImg=${tempQunImg}"
        )

        // Sends all three temp values, which may be null if the server returned null. On success
        // it clears hasChanges, requests the data again and finishes the activity. On error the
        // temp values stay, so the user can retry.
        mMediator.editMyContact(
            wechatImg = tempWechatImg,
            wechatRemark = tempWechatRemark,
            qunImg = tempQunImg,
            onSuccess = {
                ToastUtils.showShort("保存成功")
                hasChanges = false
                // 重新加载联系信息
                loadMyContact()
                finish()
            },
            onError = { errorMsg ->
                ToastUtils.showShort("保存失败: $errorMsg")
            }
        )
    }


    /**
     * Clicks are wired through lambdas in initListener, not through this method.
     */
    override fun onClick(v: View) {
        when (v.id) {
        }
    }
}
