/*
 * Runs the login and registration screen. On start it reads an optional launch extra, passes the
 * launching intent's data to Umeng link handling, opens the device-login dialog, and asks
 * mMediator for a login and an update check. Results come back through observed LiveData.
 * loginResult either opens HomeActivity and finishes, or reveals the contact layer. apkModuleDate
 * reveals an update panel that can open the download URL in a browser, or download the APK with
 * Downloader and hand it to the package installer. DeviceLoginDialog and ActivateDialog each offer
 * a callback that opens the other, so the user can move between the two login forms.
 */
package com.landavan.juhuang.ui.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityRegisterBinding
import com.landavan.juhuang.ui.dialog.ActivateDialog
import com.landavan.juhuang.ui.dialog.DeviceLoginDialog
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.lib_network.load.Downloader
import com.landavan.lib_network.load.OnDownloadListener
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_qr.QRScanner
import com.landavan.lib_qr.ScanConfig
import com.landavan.lib_util.FileUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ConvertUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import java.io.File

/**
 * mMediator, context and activity used below are inherited from BaseActivity, with the mediator
 * typed as MVVMLoginediator.
 */
class RegisterActivity : BaseActivity<MVVMLoginediator>() {

    companion object {
        /**
         * 无参数启动
         */
        fun start(context: Context) {
            val starter = Intent(context, RegisterActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * 带 pre_xiaohao_result 参数启动
         */
        fun start(context: Context, preXiaohaoResult: String) {
            val starter = Intent(context, RegisterActivity::class.java).apply {
                // The key must stay identical to EXTRA_PRE_XIAOHAO_RESULT, because initialize
                // reads the value back under that constant.
                putExtra("pre_xiaohao_result", preXiaohaoResult) // 传递 pre_xiaohao_result 参数
            }
            context.startActivity(starter)
        }
    }

    /**
     * Holds the value returned by Downloader's start() when the tvupdate download begins.
     */
    var id: Long = 0 //当前下载任务的 id
    /**
     * Flipped on every linearaa tap; here it only decides which icon iv01 shows.
     */
    var isFlag = false //控制快捷登录
    /**
     * Set true when a download starts and reset on success or failure, so taps on tvupdate during
     * a download start nothing.
     */
    var isUPdate = false //是否正在下载升级包
    /**
     * Stays empty unless a non-empty extra arrives; initialize always passes it to
     * registerVipLogin, even when it is empty.
     */
    var preXiaohaoResult = ""  //预定义字符串
    /**
     * Filled from the update response, then used both by the browser button and by the in-app
     * download.
     */
    var urlApk = ""  //下载地址
    /**
     * Passed as the second argument to loginJianLiUser when the WeChat authorisation completes.
     */
    var incodoIn = ""  //邀请码
    /**
     * The first access inflates the layout and sets it as the content view; later accesses reuse
     * the same binding.
     */
    val binding: ActivityRegisterBinding by lazy {
        ActivityRegisterBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }
    /**
     * The same listener object is given to handleUMLinkURI in uMeng and again in onInstall.
     */
    val umlinkAdapter: UMLinkListener = object : UMLinkListener {

        override fun onLink(path: String, query_params: HashMap<String, String>) {
            val len = path.length


            // The toast shows "null" when the inCode key is absent. The value is stored only when
            // it is present and not empty, and each store overwrites the previous code.
            if (query_params?.isNotEmpty()!!) {
                ToastUtils.showShort(query_params["inCode"].toString())
                if (query_params["inCode"] != null && query_params["inCode"].toString() != "") {
                    SPUtils.getInstance("INCODEDATA").put("INCODE", query_params["inCode"].toString())
                }

            }

        }

        override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
            // A dialog appears only when both the install parameters and the URI are empty; any
            // non-empty part goes to the else branch.
            if (install_params.isEmpty() && uri.toString().isEmpty()) {
                AlertDialog.Builder(this@RegisterActivity)
                    .setMessage("没有匹配到新装参数")
                    .setNegativeButton("OK") { dialog, which -> }.show()
            } else {
                // Install parameters are handled like link parameters in onLink, so inCode is
                // stored under the same preference file and key.
                if (install_params?.isNotEmpty()!!) {
                    ToastUtils.showShort(install_params["inCode"].toString())
                    Log.e("inCode22222", install_params["inCode"].toString())
                    if (install_params["inCode"] != null && install_params["inCode"].toString() != "") {
                        SPUtils.getInstance("INCODEDATA").put("INCODE", install_params["inCode"].toString())
                    }
                }
                val ims = uri.toString()
                // A non-empty URI is fed back through handleUMLinkURI with this same listener, so
                // its query can arrive later through onLink.
                if (ims.length > 0) {
                    MobclickLink.handleUMLinkURI(this@RegisterActivity, uri, umlinkAdapter)

                }
            }
        }

        // The Umeng error text is shown as-is in a dialog whose OK button only closes it.
        override fun onError(error: String) {
            AlertDialog.Builder(this@RegisterActivity)
                .setMessage(error)
                .setNegativeButton("OK") { dialog, which -> }.show()
        }
    }

    // 定义intent参数Key
    private val EXTRA_PRE_XIAOHAO_RESULT = "pre_xiaohao_result"

    /**
     * Returns versionName, not versionCode; a null result becomes the text "null" where initialize
     * calls toString on it.
     */
    fun getAppVersionCode(context: Context): String? {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Runs after the base setup, so the transparent status bar is applied last.
        BarUtils.transparentStatusBar(this)
    }


    /**
     * intent.data may be null when the screen was started through either start helper.
     */
    fun uMeng() {
        //在页面的合适位置调用UMLink提供的处理函数
        MobclickLink.handleUMLinkURI(this, this.intent.data, umlinkAdapter)
    }

    /**
     * 展示微信联系方式弹窗
     */
    fun showDialogUI(phone: String? = null, wechat: String? = null, avatarUrl: String? = null, wechatQrcode: String, nickName: String) {
        // Builds a borderless contact dialog. For example, on a 1080 px wide screen the window
        // width becomes 918 px, and its height follows the content.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_contact_info)

        val window = dialog.window

        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt() // 水平宽度占比85%
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 垂直宽度由内容撑开
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
        val ivAvatar = dialog.findViewById<ImageView>(R.id.ivAvatar)
        val ivQrCode = dialog.findViewById<ImageView>(R.id.ivQrCode)
        val tvPhone = dialog.findViewById<TextView>(R.id.tvPhone)
        val tvName = dialog.findViewById<TextView>(R.id.tvName)
        val tvWechat = dialog.findViewById<TextView>(R.id.tvWechat)
        val btnCopyPhone = dialog.findViewById<TextView>(R.id.btnCopyPhone)
        val btnCopyWechat = dialog.findViewById<TextView>(R.id.btnCopyWechat)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        // Null values fall back to placeholder texts, while an empty string is shown as empty.
        tvPhone.text = phone ?: "暂无电话号码"
        tvWechat.text = wechat ?: "暂无微信号"
        // The avatar is loaded only for a non-empty URL; otherwise the layout's own image stays.
        if (!avatarUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivAvatar)
        }
        if (wechatQrcode.isNotEmpty()) {
            Glide.with(this).load(wechatQrcode).into(ivQrCode)
        }
        tvName.text = nickName

        val btnSaveQrCode = dialog.findViewById<TextView>(R.id.btnSaveQrCode)
        // The save button is hidden when there is no QR code URL, so the click handler below is
        // only attached when a URL exists.
        if (wechatQrcode.isEmpty()) {
            btnSaveQrCode.visibility = View.GONE
        } else {
            btnSaveQrCode.setOnClickListener {
                ToastUtils.showShort("保存二维码中...")

                // The QR code is loaded again as a Bitmap rather than read back from ivQrCode, and
                // the bitmap is passed to DownloadPhotoUtil.requestPermission.
                Glide.with(this@RegisterActivity).asBitmap().load(wechatQrcode).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // 正常下载执行逻辑
                        DownloadPhotoUtil.requestPermission(this@RegisterActivity, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        ToastUtils.showShort("二维码下载失败，请重试")
                    }
                })
            }

        }


        btnCopyPhone.setOnClickListener {
            // Copying happens only for a non-empty number; otherwise only a toast is shown.
            if (!phone.isNullOrEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("phone", phone)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("电话号码已复制到剪贴板")
            } else {
                ToastUtils.showShort("电话号码为空，无法复制")
            }
        }
        btnCopyWechat.setOnClickListener {
            if (!wechat.isNullOrEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("wechat", wechat)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("微信号已复制到剪贴板")
            } else {
                ToastUtils.showShort("微信号为空，无法复制")
            }
        }
        btnClose.setOnClickListener { dialog.dismiss() }
        // Touching outside does not close the dialog; the close button or the back key does.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Opens DeviceLoginDialog with five callbacks, in order: an entered code is sent to
     * registerVipLogin with true, a scanned code is sent with false, the third switches to the
     * invite-code form, and the last two open web pages.
     */
    fun nowLogin() {
        DeviceLoginDialog.show(
            this, {
                mMediator.registerVipLogin(it, true)
            }, {
                // The scanner shows a flashlight toggle and an album picker and zooms the camera
                // automatically; the scanned text goes to registerVipLogin with false.
                QRScanner.getInstance().setScanConfig(ScanConfig().setShowFlashlight(true).setShowAlbumPick(true).setCameraAutoZoom(true)).setOnScanResultListener { content
                    ->
                    mMediator.registerVipLogin(content, false)
                }.start(context)
            }, {
                registerLogin()
            }, {
                CommonWebViewActivity.start(context, "用户协议", "http://docs.example/pages/user-agreement")
            }, {
                CommonWebViewActivity.start(context, "在线客服", "http://docs.example/pages/online-service")
            })
    }

    /**
     * Opens ActivateDialog. The invite code and app type go to registerLogin, the third callback
     * returns to nowLogin, and the fifth passes its value to myOntherUser.
     */
    fun registerLogin() {
        ActivateDialog(
            context, { inviteCode, appType ->
                mMediator.registerLogin(inviteCode, appType)
            }, {
                // 用户协议点击事件
                CommonWebViewActivity.start(context, "用户协议", "http://docs.example/pages/user-agreement")
            }, {
                nowLogin()
            }, {
                // 在线客服点击事件
                CommonWebViewActivity.start(context, "在线客服", "http://docs.example/pages/online-service")
            }, {
                mMediator.myOntherUser(it)
            }).show()
    }

    /**
     * Starts the system installer for a downloaded APK file.
     */
    fun installApk(file: File) {
        Log.i("安装", file.toString())
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // setFlags replaces any earlier flags, so it runs before the addFlags calls below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            Log.i("安装111", "111")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.i("安装111", "2222")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                // On Android N and later a file URI cannot be shared, so a FileProvider content
                // URI is built. Its authority, packageName plus ".provider", must match a provider
                // declared for the app. If activity is null the URI is null.
                val uri: Uri? = activity?.applicationContext?.let {
                    FileProvider.getUriForFile(
                        it,
                        activity?.packageName + ".provider", file
                    )
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                Log.i("安装111", "3333")
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                // Older versions accept a plain file URI, so no read grant is added here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Request code 0 is used, and onActivityResult here does nothing beyond super.
            activity?.startActivityForResult(intent, 0, null)
        } catch (e: Exception) {
            // Any failure is only logged, so the user sees no message when the installer cannot
            // start.
            val msg = e.message ?: "Unknown error"
            Log.i("+++++++++++安装异常", msg)
        }
    }

    /**
     * The order matters: the extra is read first, so the registerVipLogin call below sees it, and
     * the observers are attached after the requests are sent.
     */
    override fun initialize() {

        // 接收启动时传入的参数
        intent.getStringExtra(EXTRA_PRE_XIAOHAO_RESULT)?.let {
            if (it.isNotEmpty()) {
                preXiaohaoResult = it
            }

        }


        uMeng()

        nowLogin()

        mMediator.registerVipLogin(preXiaohaoResult, true)
        // The version name is sent as text; a null name is sent as "null".
        mMediator.updateApk(getAppVersionCode(this).toString())

        mMediator.apkModuleDate.observe(this) {        //升级
            // The panel appears only when the response contains a download URL. Emissions without
            // one leave the panel as it is.
            if (it?.data?.download != null) {
                urlApk = it?.data?.download!!
                binding.tvMessage.text = it?.data?.description
                binding.relativeALL.visibility = View.VISIBLE
                // The cancel button is made visible only when isForce is "2"; otherwise it keeps
                // its layout visibility.
                if (it?.data?.isForce == "2") {
                    binding.tvquxiao.visibility = View.VISIBLE
                }
                // Listeners are set on every qualifying emission, and each one replaces the
                // previous listener.
                binding.gengXin.setOnClickListener {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(urlApk)
                    )
                    startActivity(intent)
                }
                binding.tvquxiao.setOnClickListener {
                    binding.relativeALL.visibility = View.GONE

                }
            }
        }
        binding.tvupdate.setOnClickListener {
            if (!isUPdate) {
                isUPdate = true
                // The timestamp makes each file name unique, for example IMG_YYY1700000000000.APK
                // under the downloads path's test folder.
                val   path = FileUtils.getDiskExternalPath(Environment.DIRECTORY_DOWNLOADS) +
                        "/test/IMG_YYY${System.currentTimeMillis()}.APK"
                id = Downloader.create(this.urlApk).setFilePath(path)
                    .setOnProgressListener(object : OnDownloadListener {
                        override fun onProgress(readBytes: Long, totalBytes: Long) {
                            LogUtil.e("readBytes :" + readBytes + "  总大小：" + ConvertUtils.byte2FitMemorySize(totalBytes))
                            // Computed in float before truncation: 1,536 of 4,096 bytes gives
                            // 37.5, shown as 37.
                            binding.pbDown.progress = (readBytes * 100f / totalBytes).toInt()
                        }

                        // The flag is cleared before installing, so a new download can start even
                        // if the installer fails.
                        override fun onSuccess(file: File) {
                            Log.i("安装路径", "123")
                            isUPdate = false
                            installApk(file)
                            ToastUtils.showShort("下载成功，已保存到${file.absolutePath}")
                        }

                        override fun onFailure(e: Throwable) {
                            ToastUtils.showShort("下载失败")
                            isUPdate = false

                        }
                    }).start()
            }
        }

        mMediator.apply {
            loginResult.observeRequest(this@RegisterActivity) {
                onSuccess {
                    // Only a result of exactly true opens the home screen; false or null reveals
                    // the contact layer instead.
                    if (it == true) {
                        HomeActivity.start(context)
                        finish()
                    } else {
                        //展示联系方式弹层
                        binding.relativeWidow.visibility = View.VISIBLE
                    }
                }
                onFailure {
                    when (preXiaohaoResult.length) {
                        0 -> {
                        }
                        16 -> {
                        }
                        else -> {
                        }
                    }

                }
            }
        }

        // The tap only swaps the iv01 icon between two images based on the new isFlag value.
        binding.linearaa.setOnClickListener {
            isFlag = !isFlag
            if (isFlag) {
                binding.iv01.setImageResource(R.mipmap.ivgg)
            } else {
                binding.iv01.setImageResource(R.mipmap.img_2)
            }

        }
    }

    /**
     * Sets the binding's root as content and wires the close button for the contact layer and the
     * agreement link.
     */
    override fun bindContentView() {

        setContentView(binding.root)
        // Hides the layer that initialize reveals when login does not return true.
        binding.ivclose.setOnClickListener {
            binding.relativeWidow.visibility = View.GONE
        }
        binding.tvxieyi.setOnClickListener {
            CommonWebViewActivity.start(this, "用户协议", "http://docs.example/pages/user-agreement")
        }
    }

    /**
     * Launches another installed app by package name, with the given text as the "plugResult"
     * extra. When that app has no launch intent, only a toast and a log entry result.
     */
    private fun startTargetAppWithParam(param: String) {
        try {
            // 目标 app 的包名
            val targetPackageName = "com.bide.plug"
            // 获取目标 app 的启动 Intent
            val launchIntent = packageManager.getLaunchIntentForPackage(targetPackageName)
            if (launchIntent != null) {
                // 添加参数
                launchIntent.putExtra("plugResult", param)
                // 在新任务中启动
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // 启动目标 app
                startActivity(launchIntent)
                LogUtil.d("启动目标 app 成功，参数: $param")
            } else {
                ToastUtils.showShort("无法启动目标软件")
                LogUtil.e("无法获取目标 app 的启动 Intent")
            }
        } catch (e: Exception) {
            ToastUtils.showShort("启动目标软件失败")
            LogUtil.e("启动目标 app 失败: ${e.message}")
        }
    }


    // 微信授权登录方法
    fun loginWithWeChat() {
        // 调用U-Share的获取用户信息方法，第三个参数是授权回调监听器
        UMShareAPI.get(this).getPlatformInfo(
            this,
            SHARE_MEDIA.WEIXIN,
            object : UMAuthListener {
                // Only logs the start of the authorisation.
                override fun onStart(platform: SHARE_MEDIA?) {
                    Log.d("WeChatLogin", "授权开始")
                }

                // When user data is returned, the whole map goes to loginJianLiUser together with
                // incodoIn; null data does nothing.
                override fun onComplete(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    data: Map<String, String>?
                ) {
                    Log.d("WeChatLogin", "授权成功：${data}")
                    // 返回授权得到的用户信息（微信昵称、头像等）
                    data?.let { mMediator.loginJianLiUser(it,incodoIn) }
                }

                // The failure message is shown to the user and logged; a null Throwable shows
                // "null".
                override fun onError(
                    platform: SHARE_MEDIA?,
                    action: Int,
                    t: Throwable?
                ) {
                    Log.e("WeChatLogin", "授权失败：${t?.message}")
                    ToastUtils.showShort("授权失败：${t?.message}")
                }

                // A cancelled authorisation is only logged, with no message to the user.
                override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                    Log.d("WeChatLogin", "授权取消")
                }
            }
        )
    }

    /**
     * Results, including those from the installer started with request code 0, get no handling
     * beyond the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }


}
