/*
 * Runs the launch screen: it records privacy consent as given, starts the privacy-gated SDKs,
 * settles a persisted device ID, and shows a WindMill splash ad in a container while a countdown
 * runs. Control flows from initialize through initAfterPrivacyAgreed to initDeviceIdAndConfig and
 * then startCountdownAndAds, which starts link handling, a 6 s timer and the ad load. Once an ad
 * presents, the 6 s timer gives way to a 5 s one. Closing the ad, either timer finishing, or
 * tapping the timer text all end in skip(), which uses isFlag so navigation and finish happen
 * once. The two UMLinkListener objects store any non-empty "pid" value under INCODE in the
 * INCODEDATA preferences.
 */
package com.landavan.juhuang.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.MVMApplication
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.ui.activity.HomeActivity
import com.landavan.juhuang.ui.dialog.PrivacyPolicyDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.ImageUtils
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.UIUtils
import com.landavan.lib_network.RiskControlDialogManager
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.umeng.commonsdk.UMConfigure
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest
import java.util.Random

class SplashActivity : BaseActivity<Questionsdiator>() {
    private val TAG = "Demo___"
    /**
     * Intent extra key read in initialize; its value reaches RegisterGroupActivity only when the
     * user is not logged in.
     */
    private val EXTRA_PRE_XIAOHAO_RESULT = "pre_xiaohao_result"
    /**
     * Stays empty when no extra arrives, and skip() then calls the RegisterGroupActivity.start
     * overload without it.
     */
    var preXiaohaoResult: String = ""
    
    // ---------- ToBid WindMill SDK 开屏广告 ----------
    
    // 广告变量
    private var splashAd: WMSplashAd? = null

    /**
     * Fallback timer of SPLASH_MAX_WAIT_MS, ticking each second; cancelled when an ad presents, in
     * skip() and in onDestroy.
     */
    private var cdt: MyCountDownTimer? = null
    /**
     * Created only when an ad presents; it runs SPLASH_AD_PRESENT_MAX_MS and calls skip() when it
     * finishes.
     */
    private var adPresentCdt: MyCountDownTimer? = null
    /**
     * Set by the first skip() call, so later calls from the other timer, the ad close callback or
     * the skip button return early instead of opening a second screen.
     */
    private var isFlag: Boolean = false
    var ivbg: ImageView? = null
    var timer: TextView? = null
    var relativeAlL: FrameLayout? = null

    private var lastExposurePositionJson: String? = null

    private var lanBen: LaquResponse? = null

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initMediator(): Questionsdiator? {
        return Questionsdiator()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initialize() {
        // When onCreate has already finished this activity, this return keeps timers and ads from
        // starting on a closing screen.
        if (isFinishing) return
        
        // 接收预读取的消耗结果
        intent.getStringExtra(EXTRA_PRE_XIAOHAO_RESULT)?.let {
            // An empty extra is ignored, so preXiaohaoResult keeps its empty default.
            if (it.isNotEmpty()) {
                preXiaohaoResult = it
            }
        }
        
        // 初始化视图组件
        initViews()
        
        // 检查是否刚从风控退出重启
        if (RiskControlDialogManager.isRiskExiting()) {
            LogUtil.d("SplashActivity", "检测到风控退出重启，关闭Activity")
            // The flag is cleared before finishing, so only this launch closes and the next one
            // proceeds normally.
            RiskControlDialogManager.clearRiskExitingFlag()
            finish()
            return
        }

        // 不弹隐私政策弹窗，直接视为已同意
        LogUtil.d("SplashActivity", "当前渠道不需要隐私政策弹窗，直接初始化")
        // 保存隐私政策同意状态
        SPUtils.getInstance("privacy_config").put("PRIVACY_POLICY_AGREED", true)
        // 立即初始化隐私相关SDK和加载广告
        initAfterPrivacyAgreed()
        return
    }
    
    /**
     * 初始化视图组件
     */
    private fun initViews() {
        // Views are bound first because loadSplashAd uses relativeAlL as the ad container and both
        // timers write into timer.
        timer = findViewById(R.id.mTimer)
        ivbg = findViewById(R.id.ivbg)
        relativeAlL = findViewById(R.id.relativeAlL)

        // 设置点击事件
        timer?.setOnClickListener {
            // The countdown text doubles as the skip button; a tap after navigation has begun is
            // ignored by skip().
            LogUtil.d("SplashActivity", "用户点击跳过按钮")
            skip()
        }
    }

    /**
     * 初始化设备ID和配置（无论是否需要隐私政策弹窗都需要执行）
     */
    private fun initDeviceIdAndConfig() {
        SPUtils.getInstance().put("secret_key", "")
        
    // 1. 获取 deviceIDName，如果没有则生成
        val deviceIdSp = SPUtils.getInstance("deviceID")
        var deviceIDName = deviceIdSp.getString("deviceIDName")
        // Sources are tried in order: saved ID, ANDROID_ID, OAID, then 20 random digits. Only the
        // first usable one is stored, so later launches take this branch.
        if (deviceIDName.isNotEmpty()){
            LogUtil.d("SplashActivity123", "使用已保存的 deviceId: $deviceIDName")
        } else {
            LogUtil.d("SplashActivity123", "首次安装，生成新的 deviceId")
            // 首次安装，优先使用 ANDROID_ID
            deviceIDName = getAndroidId()
            if (deviceIDName.isNotEmpty()) {
                deviceIdSp.put("deviceIDName", deviceIDName)
                LogUtil.d("SplashActivity123", "使用 ANDROID_ID: $deviceIDName")
            } else {
                // 异步获取 OAID
                UMConfigure.getOaid(this) { oaid ->
                    if (!oaid.isNullOrEmpty() && oaid.isNotEmpty()) {
                        deviceIdSp.put("deviceIDName", oaid)
                        LogUtil.d("SplashActivity123", "使用 OAID: $oaid")
                    } else {
                        // OAID 为空，使用随机 ID
                        deviceIDName = generateRandomNumber()
                        deviceIdSp.put("deviceIDName", deviceIDName)
                        LogUtil.d("SplashActivity123", "使用随机 ID: $deviceIDName")
                    }
                }
            }
        }
        // The channel value is written on every launch, replacing any earlier one.
        var APP_CHANNEL = "yuanxiang"
        SPUtils.getInstance("TOKENData").put("APP_CHANNEL", APP_CHANNEL)
        LogUtil.d("点击 跳过 SplashActivity onCreate")



    }
    
    /**
     * 启动倒计时和广告加载
     */
    private fun startCountdownAndAds() {
        uMeng()
        // Ticks each 1000 ms over 6000 ms; if no ad presents first, onFinish leaves the screen
        // after about 6 s.
        cdt = MyCountDownTimer(SPLASH_MAX_WAIT_MS, 1000)
        cdt?.start()
        
        // 加载开屏广告
        loadSplashAd()
    }

    /**
     * Both checks run before super.onCreate and finish a closed relaunch or a second copy, whose
     * initialize() then starts nothing; super.onCreate still runs, as the platform requires.
     * Without isTaskRoot, opening the app from the launcher while its task is alive would push
     * another splash on top.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 检查是否刚从风控退出重启
        if (RiskControlDialogManager.isRiskExiting()) {
            LogUtil.d("SplashActivity", "检测到风控退出重启，关闭Activity")
            RiskControlDialogManager.clearRiskExitingFlag()
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        
        if (!isTaskRoot()) {
            finish()
            super.onCreate(savedInstanceState)
            return
        }
        super.onCreate(savedInstanceState)
    }
    
    /**
     * 加载开屏广告 (ToBid WindMill SDK)
     */
    private fun loadSplashAd() {
        LogUtil.d("SplashActivity", "开始加载开屏广告(ToBid WindMill SDK)，广告位ID: YOUR_SPLASH_PLACEMENT_ID")

        // Requests an ad sized to the screen minus a 100 dp strip. For example, a 1080x2340 px
        // screen at density 3 gives width 1080 and height 2340 - 300 = 2040.
        val options: MutableMap<String?, Any?> = HashMap()
        options["user_id"] = ""
        options["ad_key_width"] = UIUtils.getScreenWidthInPx(this)
        // 广告高度为屏幕高度减去 100dp
        options["ad_key_height"] = UIUtils.getScreenHeightInPx(this) - UIUtils.dp2px(this, 100f)

        val request = WMSplashAdRequest("YOUR_SPLASH_PLACEMENT_ID", "", options)
        request.setDisableAutoHideAd(true)

        val ad = WMSplashAd(this, request, object : WMSplashAdListener {
            override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                LogUtil.d("SplashActivity 开屏广告展示成功, placementId=${adInfo.placementId}")
                // Hides the static background and swaps the 6 s fallback for a fresh 5 s timer
                // counted from presentation. An ad shown at 2 s therefore leaves at about 7 s
                // unless it is closed sooner.
                ivbg?.visibility = View.GONE
                // 停止之前的主倒计时，专注于5秒的广告展示倒计时
                cdt?.cancel()
                // 停止旧的定时器，避免重复
                adPresentCdt?.cancel()
                // 启动5秒广告展示倒计时，倒计时结束后自动跳转
                adPresentCdt = MyCountDownTimer(SPLASH_AD_PRESENT_MAX_MS, 1000)
                adPresentCdt?.start()
            }

            // No navigation happens here; the 6 s timer, still running, calls skip().
            override fun onSplashAdFailToPresent(error: WindMillError, placementId: String) {
                LogUtil.e("SplashActivity 开屏广告展示失败: code=${error.errorCode}, msg=${error.message}")
                LogUtil.e("SplashActivity 开屏广告展示失败详细信息: ${splashAd?.loadFailMessages ?: null}")
                // 展示失败时这里不直接跳转，由倒计时结束后跳转
            }

            override fun onSplashAdSuccessLoad(placementId: String) {
                LogUtil.d("SplashActivity 开屏广告加载成功")
            }

            // A load failure also relies on the still-running 6 s timer to leave the screen.
            override fun onSplashAdFailToLoad(error: WindMillError, placementId: String) {
                LogUtil.e("SplashActivity 开屏广告加载失败: code=${error.errorCode}, msg=${error.message}")
                LogUtil.e("SplashActivity 开屏广告加载失败详细信息: ${splashAd?.loadFailMessages ?: null}")
                // 加载失败则放弃展示广告，继续主流程
            }

            override fun onSplashAdClicked(adInfo: AdInfo) {
                LogUtil.d("SplashActivity 开屏广告点击, placementId=${adInfo.placementId} epcm:${adInfo.eCPM}")
            }

            // If a timer has already called skip(), this call returns at the isFlag check.
            override fun onSplashClosed(adInfo: AdInfo, iwmSplashEyeAd: IWMSplashEyeAd?) {
                LogUtil.d("SplashActivity 开屏广告关闭, placementId=${adInfo.placementId}")
                // 广告关闭后跳转页面
                skip()
            }
        })

        splashAd = ad
        // Without the container no ad is requested, and only the 6 s timer moves the user on.
        if (relativeAlL != null) {
            ad.loadAdAndShow(relativeAlL!!)
        } else {
            LogUtil.e("SplashActivity", "开屏广告容器为空，无法加载广告")
        }
    }

    /**
     * Called at start, on every new intent and in the last second of each countdown. Each run can
     * overwrite INCODE with the latest non-empty pid.
     */
    fun uMeng() {
        //友盟跳转
        MobclickLink.handleUMLinkURI(this, intent.getData(), umlinkAdapter)
        //邀请码存保存 下载后再次识别
        MobclickLink.getInstallParams(this, umlinkAdapter01)
    }
    /**
     * Handles install parameters. In onInstall the URI's pid is stored first, then an
     * install_params pid overrides it, and then the URI is passed to umlinkAdapter, whose onLink
     * can store its pid last.
     */
    val umlinkAdapter01 = object : UMLinkListener {
        override fun onLink( path: String, query_params: HashMap<String, String>) {
            if (query_params.isNotEmpty()) {
                Log.e("inCode11111111", query_params["pid"].toString())
                if (query_params["pid"] != null && query_params["pid"].toString() != "") {
                    Log.e("inCode11111111保存", query_params["pid"].toString())
                    //邀请码存保存
                    SPUtils.getInstance("INCODEDATA").put("INCODE", query_params["pid"].toString())
                }
            }
        }

        override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
            if (uri.toString().isNotEmpty()) {
                //获取地址的outCode
                var outCode: String = ImageUtils.getQueryParam(uri.toString(),"pid")
                // Whatever getQueryParam returns is written as returned, with no emptiness check,
                // unlike the map-based branches.
                SPUtils.getInstance("INCODEDATA").put("INCODE", outCode)
            }
            // Runs only when at least one of the parameter map and the URI has content.
            if (!(install_params.isEmpty() && uri.toString().isEmpty())) {
                if (install_params.isNotEmpty()) {
                    Log.e("inCode22222", install_params["pid"].toString())
                    if (install_params["pid"] != null && install_params["pid"].toString() != "") {
                        //邀请码存保存
                        SPUtils.getInstance("INCODEDATA").put("INCODE", install_params["pid"].toString())
                    }
                }
                //激活且达到了预期效果
                if (uri.toString().isNotEmpty()) {
                    MobclickLink.handleUMLinkURI(this@SplashActivity, uri, umlinkAdapter)
                }
            }
        }

        override fun onError(error: String) {

        }

    }
    /**
     * Handles link URIs. Its onInstall stores a non-empty pid and sends a non-empty URI back
     * through this same listener, so the link's onLink gets the final say on INCODE.
     */
    val umlinkAdapter = object : UMLinkListener {
        override fun onLink( path: String, query_params: HashMap<String, String>) {
            if (query_params.isNotEmpty()) {
                if (query_params["pid"] != null && query_params["pid"].toString() != "") {
                    Log.e("inCode11111111保存", query_params["pid"].toString())
                    //邀请码存保存
                    SPUtils.getInstance("INCODEDATA").put("INCODE", query_params["pid"].toString())
                }
            }
        }

        override fun onInstall(install_params: HashMap<String, String>, uri: Uri) {
            if (!(install_params.isEmpty() && uri.toString().isEmpty())) {
                if (install_params.isNotEmpty()) {
                    if (install_params["pid"] != null && install_params["pid"].toString() != "") {
                        //邀请码存保存
                        SPUtils.getInstance("INCODEDATA").put("INCODE", install_params["pid"].toString())
                    }
                }
                //激活且达到了预期效果
                if (uri.toString().isNotEmpty()) {
                    MobclickLink.handleUMLinkURI(this@SplashActivity, uri, this)
                }
            }
        }

        override fun onError(error: String) {

        }

    }

    private fun skip() {
        // The guard makes this method idempotent; without it the ad close callback and a timer
        // finish could both start the next screen.
        if (isFlag) {
            LogUtil.d("跳转", "skip 被阻止，因为已经执行过")
            return
        }
        isFlag = true

        // 取消计时器
        cdt?.cancel()

        // 检查是否已登录
        if (JsonUtils.isLogin()) {
            // Login state picks the destination: the home screen for logged-in users, otherwise
            // registration.
            HomeActivity.start(this)
        } else {
            // 如果有预读取的消耗结果，传递给 RegisterGroupActivity
            if (preXiaohaoResult.isNotEmpty()) {
                // Passes the pre-read result along only when initialize received a non-empty
                // extra.
                com.landavan.juhuang.ui.activity.RegisterGroupActivity.start(this, preXiaohaoResult)
            } else {
                com.landavan.juhuang.ui.activity.RegisterGroupActivity.start(this)
            }
        }

        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }
    
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reruns link and install-parameter handling for the newly delivered launch.
        uMeng()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both timers are cancelled so that no tick or onFinish runs skip() after the activity is
        // destroyed.
        cdt?.cancel()
        cdt = null
        adPresentCdt?.cancel()
        adPresentCdt = null
    }


    /**
     * Inner class so its callbacks can update timer and call skip() on this activity; both
     * countdowns use it.
     */
    private inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the remaining time: 5980 ms shows "5s". The tick with 1000
            // to 1999 ms left gives 1 and calls uMeng once, and a tick with less than 1000 ms left
            // leaves the text unchanged.
            val sec = millisUntilFinished / 1000
            if (sec > 0) {
                if (sec.toInt() == 1) {
                    uMeng() //最后一秒再获取一次友盟参数
                }
                timer?.text = sec.toString() + "s"
            }
        }

        override fun onFinish() {
            LogUtil.d("倒计时", "onFinish 被调用")
            // The label is reset before skip(), which finishes the activity at once unless isFlag
            // is already set.
            timer?.text = "跳过"
            skip()
        }
    }

    // ---------- 隐私政策相关 ----------

    /**
     * 检查隐私政策同意状态
     */
    private fun isPrivacyPolicyAgreed(): Boolean {
        val spUtils = SPUtils.getInstance("privacy_config")
        // Reads false when nothing was saved; initialize always writes true before any read.
        val agreed = spUtils.getBoolean("PRIVACY_POLICY_AGREED", false)
        LogUtil.d("SplashActivity", "隐私政策同意状态: $agreed")
        return agreed
    }

    /**
     * 显示隐私政策对话框
     */
    private fun showPrivacyPolicyDialog() {
        // Any failure to build or show the dialog counts as a rejection and ends the process.
        try {
            val dialog = PrivacyPolicyDialog(
                dialogContext = this,
                onAgree = { onPrivacyPolicyAgreed() },
                onDisagree = { onPrivacyPolicyRejected() }
            )
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("SplashActivity", "显示隐私政策对话框失败: ${e.message}")
            e.printStackTrace()
            onPrivacyPolicyRejected()
        }
    }

    /**
     * 用户同意隐私政策后的处理
     */
    private fun onPrivacyPolicyAgreed() {
        LogUtil.d("SplashActivity", "用户同意隐私政策，保存状态并初始化SDK")
        // 保存同意状态
        SPUtils.getInstance("privacy_config").put("PRIVACY_POLICY_AGREED", true)
        // 初始化隐私相关SDK
        initAfterPrivacyAgreed()
    }

    /**
     * 用户拒绝隐私政策后的处理
     */
    private fun onPrivacyPolicyRejected() {
        LogUtil.d("SplashActivity", "用户拒绝隐私政策，退出应用")
        // The activity finishes first, and then the whole process is killed, which also ends any
        // other activities it holds.
        finish()
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * 用户同意隐私政策后初始化SDK
     */
    private fun initAfterPrivacyAgreed() {
        // The order matters: SDKs start first, because the OAID lookup in initDeviceIdAndConfig
        // follows them, and the countdown and ads start last.
        LogUtil.d("SplashActivity", "开始初始化隐私相关SDK和加载广告")
        // 初始化隐私相关的SDK
        MVMApplication.initPrivacyRelatedSDKs(this)
        
        // 在SDK初始化完成后，再获取oaid等标识符
        initDeviceIdAndConfig()
        
        // 启动倒计时并加载广告
        startCountdownAndAds()
    }

    /**
     * 获取 ANDROID_ID
     */
    private fun getAndroidId(): String {
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // 过滤掉已知的无效值
        return if (androidId.isNullOrEmpty() || androidId == "9774d56d682e549c") {
            LogUtil.d("SplashActivity", "ANDROID_ID 无效或为空")
            ""
        } else {
            LogUtil.d("SplashActivity", "获取 ANDROID_ID: $androidId")
            androidId
        }
    }
    
    /**
     * 获取设备ID，为空时生成随机ID
     */
    private fun getDeviceIdOrRandom(): String {
        // Unlike getAndroidId, no value is filtered here; only a null or empty ID falls back to
        // random digits.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // 如果设备ID为空，生成随机ID
        if (deviceId.isNullOrEmpty()) {
            LogUtil.d("广告日志", "设备ID为空，生成随机ID")
            return generateRandomNumber()
        }
        LogUtil.d("广告日志", "获取设备ID: $deviceId")
        return deviceId
    }

    /**
     * 生成随机数字
     */
    private fun generateRandomNumber(): String {
        // Builds exactly 20 characters, each a digit 0 to 9, so leading zeros can appear, as in
        // "0381...".
        val random = Random()
        val sb = StringBuilder(20) // 预分配20个字符的空间
        
        for (i in 0 until 20) {
            sb.append(random.nextInt(10)) // 生成0-9的随机数字
        }
        return sb.toString()
    }

    private fun reportAd(bsAc: String, ecpmOverride: Int? = null, adInfoOverride: String? = null) {
    }

    companion object {
        /**
         * The ad-present cap (5000 ms) is shorter than the fallback wait (6000 ms), and both drive
         * MyCountDownTimer at 1000 ms ticks.
         */
        private const val SPLASH_AD_PRESENT_MAX_MS = 5000L
        private const val SPLASH_MAX_WAIT_MS = 6000L
    }
}
