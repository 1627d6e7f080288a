/*
 * Shows a dimmed, transparent dialog-style activity for a pre-open red packet, built from a
 * PreOpenResponse and ad parameters that start or startForResult put into the intent. initialize
 * reads the extras, binds the views, then asynchronously asks hbPreReport for permission and an ad
 * config before AdManager loads a feed ad into a fixed-height container. Tapping the open view
 * branches on in_type: a reward video or interstitial flow, each also gated by hbPreReport, or an
 * immediate finish. Finished ads lead to callOpenRedPacketApiInActivity, which calls the
 * mediator's open method with data read back from the intent. The isLoadingAd flag blocks repeat
 * taps while a flow runs, and its exits report RESULT_OPEN_CLICKED or RESULT_CLOSED to the caller.
 */
package com.landavan.juhuang.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.ad.FeedAdRenderHelper
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.LogUtil

/**
 * 红包预开弹窗Activity
 */
class RedPacketPreOpenActivity : BaseActivity<Questionsdiator>() {
    
    /**
     * The extra keys here, together with the literal keys "saved_trans_id" and "saved_reports",
     * are written by the two start methods and read in initData and
     * callOpenRedPacketApiInActivity, so both sides must use the same strings.
     */
    companion object {
        private const val EXTRA_PRE_OPEN_RESPONSE = "pre_open_response"
        private const val EXTRA_FEED_SENSE = "feed_sense"
        private const val EXTRA_STORAGE_TYPE = "storage_type"
        /**
         * The 363 width is only the requested ad size passed to AdManager; the container is laid
         * out MATCH_PARENT. The 180 height is used both for the ad request and, converted to
         * pixels, for the container.
         */
        private const val FEED_AD_WIDTH_DP = 363
        private const val FEED_AD_HEIGHT_DP = 180
        
        // 结果码
        const val RESULT_OPEN_CLICKED = 1001  // 点击了背景图
        /**
         * Both codes go to setResult. RESULT_OPEN_CLICKED (1001) is also the request code in start
         * and startForResult, so the caller's onActivityResult receives requestCode 1001 with
         * resultCode 1001 or 1002.
         */
        const val RESULT_CLOSED = 1002        // 关闭按钮
        
        /**
         * 启动红包预开Activity
         */
        fun start(
            context: Context,
            preOpenResponse: PreOpenResponse,
            feedSense: String = "13",
            storageType: String = "feed",
            savedTransId: String? = null,
            list: List<AdReportItem>? = null
        ) {
            // The response is read back with getSerializableExtra, so PreOpenResponse must be
            // Serializable. The optional extras are added only when non-null, and a missing one
            // later reads as null, which callOpenRedPacketApiInActivity treats as missing data.
            // The report list travels as a Gson JSON string and is parsed back with a TypeToken.
            val intent = Intent(context, RedPacketPreOpenActivity::class.java).apply {
                putExtra(EXTRA_PRE_OPEN_RESPONSE, preOpenResponse)
                putExtra(EXTRA_FEED_SENSE, feedSense)
                putExtra(EXTRA_STORAGE_TYPE, storageType)
                savedTransId?.let { putExtra("saved_trans_id", it) }
                list?.let { putExtra("saved_reports", Gson().toJson(it)) }
            }
            
            // Only an Activity can receive a result. From any other context the activity starts
            // without one, so the caller never sees the result codes.
            if (context is Activity) {
                context.startActivityForResult(intent, RESULT_OPEN_CLICKED)
            } else {
                context.startActivity(intent)
            }
        }
        
        /**
         * 启动红包预开Activity（从Fragment调用）
         */
        fun startForResult(
            fragment: Fragment,
            preOpenResponse: PreOpenResponse,
            feedSense: String = "13",
            storageType: String = "feed",
            savedTransId: String? = null,
            list: List<AdReportItem>? = null
        ) {
            // requireContext throws if the fragment is not attached, so call this only while the
            // fragment is added.
            val context = fragment.requireContext()
            val intent = Intent(context, RedPacketPreOpenActivity::class.java).apply {
                putExtra(EXTRA_PRE_OPEN_RESPONSE, preOpenResponse)
                putExtra(EXTRA_FEED_SENSE, feedSense)
                putExtra(EXTRA_STORAGE_TYPE, storageType)
                savedTransId?.let { putExtra("saved_trans_id", it) }
                list?.let { putExtra("saved_reports", Gson().toJson(it)) }
            }
            // Starting through the fragment sends the result to the fragment's onActivityResult
            // instead of the host activity's.
            fragment.startActivityForResult(intent, RESULT_OPEN_CLICKED)
        }
    }
    
    /**
     * These defaults match the start defaults and are replaced in initData. preOpenResponse stays
     * null if the extra is missing or of the wrong type.
     */
    private var preOpenResponse: PreOpenResponse? = null
    private var feedSense: String = "13"
    private var storageType: String = "feed"
     
    /**
     * Assigned in initialize before initViews and loadFeedAd, both of which can use it.
     */
    private lateinit var adManager: AdManager
    /**
     * Non-null only between showAdLoading and hideAdLoading.
     */
    private var loadingDialog: KProgressHUD? = null

    private var feedContainer: LinearLayout? = null
    private var currentFeedLaquResponse: LaquResponse? = null
    /**
     * Reset to false for each feed load and shared with FeedAdRenderHelper through the
     * isReportedProvider and markReported lambdas, so the helper can read and set it.
     */
    private var isFeedAdReported = false

    /**
     * Feed 广告容器宽度，单位 dp；高度是 180dp。
     */
    private fun getFeedAdWidthDp(): Int {
        // Always returns the FEED_AD_WIDTH_DP constant, 363.
        return FEED_AD_WIDTH_DP
    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_red_packet
    }
    
    /**
     * The order matters. initViews reads preOpenResponse, so initData must run first, and
     * adManager must exist before the feed ad load starts.
     */
    override fun initialize() {
        // 隐藏ActionBar
        supportActionBar?.hide()
        
        // 设置透明背景
        setupTransparentTheme()
        
        // 初始化数据
        initData()
         
        // 初始化广告管理器
        adManager = AdManager(this)
        
        // 初始化UI
        initViews()
        // post defers the feed request until the container's queued layout work has run. If the
        // container is missing, the load starts at once, and the success callback null-checks the
        // container anyway.
        feedContainer?.post {
            loadFeedAd()
        } ?: loadFeedAd()
    }
    
    /**
     * 设置透明主题
     */
    private fun setupTransparentTheme() {
        // The window changes make the activity look like a floating dialog over the previous
        // screen.
        window.apply {
            // 允许绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Transparent bar colours take effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            // added just above.
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            
            // 设置背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
            
            // 设置背景暗色调
            val layoutParams = attributes
            // The attributes are copied, changed and assigned back so the window applies the
            // change. dimAmount has an effect only once FLAG_DIM_BEHIND is set below.
            layoutParams.dimAmount = 0.5f  // 0.0f-1.0f，0.5f表示50%暗色调
            attributes = layoutParams
            
            // 启用背景变暗
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
    
    /**
     * 初始化数据
     */
    private fun initData() {
        // If the extra is absent or not a PreOpenResponse, as? yields null, and initViews then
        // binds no text and no click listeners. Only the back button can close the screen in that
        // case.
        preOpenResponse = intent.getSerializableExtra(EXTRA_PRE_OPEN_RESPONSE) as? PreOpenResponse
        feedSense = intent.getStringExtra(EXTRA_FEED_SENSE) ?: "13"
        storageType = intent.getStringExtra(EXTRA_STORAGE_TYPE) ?: "feed"
        
        LogUtil.d("RedPacketPreOpenActivity", "初始化数据: feedSense=$feedSense, storageType=$storageType")
    }
    
    /**
     * 初始化视图
     */
    private fun initViews() {
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val img_icon = findViewById<ImageView>(R.id.img_icon)
        val tv_user = findViewById<TextView>(R.id.tv_user)
        val img1 = findViewById<ImageView>(R.id.img1)
        val ivOpen = findViewById<TextView>(R.id.ivOpen)
        val tvAmount = findViewById<TextView>(R.id.tvAmount)
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val tv_bottom = findViewById<TextView>(R.id.tv_bottom)
        feedContainer = findViewById(R.id.llFeedContainer)
        // Sizes the container right after lookup, before the deferred feed load runs.
        applyActivityFeedContainerSize()

        // All labels and both click listeners are set only when a response exists.
        preOpenResponse?.let { response ->
            img_icon.visibility = View.INVISIBLE
            // A null message or amount falls back to fixed display text.
            tv_user.text = response.message ?: "恭喜发财 大吉大利"
            tvAmount.text = response.amount ?: "50000"
            tvTitle.text = "最高可得"
            tv_bottom.text = ""
            findViewById<TextView>(R.id.tvMaxLabel).visibility = View.VISIBLE
            // 关闭按钮
            ivClose.setOnClickListener {
                // The close button reports RESULT_CLOSED without calling any API.
                setResult(RESULT_CLOSED)
                finish()
            }
            
            // 背景图点击 - 显示加载动画并加载广告
            ivOpen.setOnClickListener {
                // isLoadingAd is true from the tap until a flow resets it, so extra taps while the
                // HUD is showing are ignored.
                if (isLoadingAd) {
                    LogUtil.d("RedPacketPreOpenActivity", "正在加载广告，忽略重复点击")
                    return@setOnClickListener
                }
                
                LogUtil.d("RedPacketPreOpenActivity", "点击背景图，in_type=${response.in_type}")
                
                // 设置加载状态
                isLoadingAd = true
                showAdLoading()
                
                // 根据广告类型加载相应广告
                when (response.in_type) {
                    "jl_dialog" -> loadRewardVideoAdForDialog()
                    "cp_dialog" -> loadInterstitialAdForDialog()
                    else -> {
                        // 其他类型（如hb_dialog），不显示广告，直接关闭弹窗
                        hideAdLoading()
                        // Any in_type other than jl_dialog or cp_dialog, including null, finishes
                        // with RESULT_OPEN_CLICKED and never calls the open API.
                        isLoadingAd = false
                        setResult(RESULT_OPEN_CLICKED)
                        finish()
                    }
                }
            }
        }
    }

    private fun applyActivityFeedContainerSize() {
        // Returns without change if the container is missing or has no layout params yet.
        val lp = feedContainer?.layoutParams ?: return
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = dpToPx(FEED_AD_HEIGHT_DP)
        feedContainer?.layoutParams = lp
    }

    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // at density 2.625, 180 dp gives 472.5 + 0.5 = 473.0, so 473 px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Activity 弹窗加载信息流广告。
     */
    private fun loadFeedAd() {
        LogUtil.d("RedPacketPreOpenActivity", "开始加载信息流广告，feedSense=$feedSense, storageType=$storageType")
        
        // 第一步：调用hb-pre-report接口
        val model = BizModel()
        // The "XXL" type with feedSense requests a feed ad slot. Only isIs_allow == true moves on.
        // A refusal or network error is just logged, and the container stays as laid out.
        model.hbPreReport("XXL", feedSense)
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(data: GankBaseBean<LaquResponse>) {
                    val laquResponse = data.data
                    if (laquResponse?.isIs_allow == true) {
                        loadFeedWithAdId(laquResponse.adid, laquResponse)
                    } else {
                        LogUtil.d("RedPacketPreOpenActivity", "不允许加载广告，sense=$feedSense")
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.e("RedPacketPreOpenActivity", "hb-pre-report接口调用失败: ${e.message}, sense=$feedSense")
                }
            })
    }

    /**
     * 使用hb-pre-report返回的adid请求信息流广告。
     */
    private fun loadFeedWithAdId(adid: String, laquResponse: LaquResponse) {
        // Stored with the reported flag cleared, so a new feed load starts unreported.
        currentFeedLaquResponse = laquResponse
        isFeedAdReported = false
        // On success the container is made visible before rendering. On failure only a log is
        // written and the container's visibility is not touched.
        adManager.loadFeedAd(
            laquResponse = laquResponse,
            onSuccess = { feedAd ->
                LogUtil.d("RedPacketPreOpenActivity", "信息流广告加载成功，sense=$feedSense, storageType=$storageType")
                feedContainer?.visibility = View.VISIBLE
                feedContainer?.let { container ->
                    FeedAdRenderHelper.render(
                        context = this,
                        nativeAdData = feedAd,
                        container = container,
                        laquResponse = laquResponse,
                        sense = feedSense,
                        storageType = storageType,
                        isReportedProvider = { isFeedAdReported },
                        markReported = { isFeedAdReported = true },
                        tag = "RedPacketPreOpenActivity"
                    )
                }
            },
            onError = { errorMsg ->
                LogUtil.e("RedPacketPreOpenActivity", "信息流广告加载失败: $errorMsg, sense=$feedSense, storageType=$storageType")
            },
            storageType = storageType,
            sense = feedSense,
            adWidth = getFeedAdWidthDp(),
            adHeight = FEED_AD_HEIGHT_DP
        )
    }
    
    
    /**
     * 显示广告加载动画
     */
    private fun showAdLoading() {
        try {
            // Skips creating the HUD when the activity is already finishing. setCancellable(false)
            // means the user cannot dismiss it, so only hideAdLoading removes it.
            if (!isFinishing) {
                loadingDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("正在准备广告内容")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
                LogUtil.d("RedPacketPreOpenActivity", "显示加载动画")
            }
        } catch (e: Exception) {
            LogUtil.e("RedPacketPreOpenActivity", "显示加载动画失败: ${e.message}")
        }
    }
    
    /**
     * 隐藏广告加载动画
     */
    private fun hideAdLoading() {
        try {
            // The field is nulled after dismissal, so repeat calls do nothing.
            loadingDialog?.dismiss()
            loadingDialog = null
            LogUtil.d("RedPacketPreOpenActivity", "隐藏加载动画")
        } catch (e: Exception) {
            LogUtil.e("RedPacketPreOpenActivity", "隐藏加载动画失败: ${e.message}")
        } 
    }
     
    override fun onBackPressed() {
        // Sets RESULT_CLOSED before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(RESULT_CLOSED)
        super.onBackPressed()
    }
    
    /**
     * 加载激励视频广告（弹窗内）
     * 业务逻辑：成功回调和关闭回调都需要执行后，才能调用open接口
     */
    private fun loadRewardVideoAdForDialog() {
        // The reward flow pre-reports with type "JL" and sense "7", then loads the video with
        // storageType "feed" and sense "11".
        LogUtil.d("RedPacketPreOpenActivity", "弹窗内开始加载激励视频")
        
        // 调用hb-pre-report接口
        val model = BizModel()
        model.hbPreReport("JL", "7")
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(data: GankBaseBean<LaquResponse>) {
                    val laquResponse = data.data
                    if (laquResponse?.isIs_allow == true) {
                        LogUtil.d("RedPacketPreOpenActivity", "弹窗内激励视频hb-pre-report成功")
                        
                        // 两个标记：成功回调和关闭回调都执行后才调用open接口
                        var isSuccessCallbackExecuted = false
                        var isCloseCallbackExecuted = false
                        
                        // 使用AdManager加载广告
                        adManager.loadRewardVideoAd(
                            laquResponse = laquResponse,
                            userId = JsonUtils.getNewUser().user_id,
                            onRewardVerify = {
                                // 记录成功回调，若关闭回调也已执行则调用open接口
                                isSuccessCallbackExecuted = true
                                onSuccessCheckAndProceed(isSuccessCallbackExecuted, isCloseCallbackExecuted, this@RedPacketPreOpenActivity)
                            },
                            onFail = {
                                LogUtil.e("RedPacketPreOpenActivity", "弹窗内激励视频加载失败")
                                hideAdLoading()
                                isLoadingAd = false
                                setResult(RESULT_CLOSED)
                                finish()
                            },
                            onClose = {
                                isCloseCallbackExecuted = true
                                LogUtil.d("RedPacketPreOpenActivity", "弹窗内激励视频关闭")
                                hideAdLoading()
                                onSuccessCheckAndProceed(isSuccessCallbackExecuted, isCloseCallbackExecuted, this@RedPacketPreOpenActivity)
                            },
                            onSkipped = {
                                LogUtil.d("RedPacketPreOpenActivity", "弹窗内激励视频跳过")
                                hideAdLoading()
                                isLoadingAd = false
                                setResult(RESULT_CLOSED)
                                finish()
                            },
                            storageType = "feed",
                            sense = "11"
                        )
                    } else {
                        // A refused pre-report closes with RESULT_CLOSED without showing an ad.
                        LogUtil.e("RedPacketPreOpenActivity", "弹窗内激励视频不允许播放")
                        hideAdLoading()
                        isLoadingAd = false
                        setResult(RESULT_CLOSED)
                        finish()
                    }
                }
                
                /**
                 * 检查成功回调和关闭回调是否都已执行，如果都执行了就调用open接口
                 */
                private fun onSuccessCheckAndProceed(isSuccessExecuted: Boolean, isCloseExecuted: Boolean, activity: RedPacketPreOpenActivity) {
                    // Requires both flags, so a reward without a close, or a close without a
                    // reward, does not call the open API.
                    if (isSuccessExecuted && isCloseExecuted) {
                        LogUtil.d("RedPacketPreOpenActivity", "激励视频已完成且已关闭，调用open接口")
                        activity.callOpenRedPacketApiInActivity()
                    }
                }

                // A failed pre-report request hides the HUD and closes with RESULT_CLOSED.
                override fun onError(e: Throwable) {
                    LogUtil.e("RedPacketPreOpenActivity", "弹窗内激励视频hb-pre-report失败: ${e.message}")
                    hideAdLoading()
                    isLoadingAd = false
                    setResult(RESULT_CLOSED)
                    finish()
                }
            })
    }

    /**
     * 加载插屏广告（弹窗内）
     */
    private fun loadInterstitialAdForDialog() {
        // The interstitial flow pre-reports with type "CP" and sense "6". It calls the open API
        // from onDismiss and leaves isLoadingAd set until that call finishes.
        LogUtil.d("RedPacketPreOpenActivity", "弹窗内开始加载插屏广告")
        
        // 调用hb-pre-report接口
        val model = BizModel()
        model.hbPreReport("CP", "6")
            .subscribe(object : RxObserver<GankBaseBean<LaquResponse>>() {
                override fun onSuccess(data: GankBaseBean<LaquResponse>) {
                    val laquResponse = data.data
                    if (laquResponse?.isIs_allow == true) {
                        LogUtil.d("RedPacketPreOpenActivity", "弹窗内插屏广告hb-pre-report成功")
                        
                        // 使用AdManager加载广告，等待广告关闭后才调用open接口
                        adManager.loadInterstitialAd(
                            laquResponse = laquResponse,
                            onFail = {
                                LogUtil.e("RedPacketPreOpenActivity", "弹窗内插屏广告加载失败")
                                hideAdLoading()
                                isLoadingAd = false
                                setResult(RESULT_CLOSED)
                                finish()
                            },
                            onDismiss = {
                                LogUtil.d("RedPacketPreOpenActivity", "弹窗内插屏广告关闭，调用open接口")
                                hideAdLoading()
                                // 广告关闭后调用红包开启接口
                                callOpenRedPacketApiInActivity()
                            },
                            storageType = "feed",
                            sense = "6"
                        )
                    } else {
                        // A refused pre-report closes with RESULT_CLOSED without showing an ad.
                        LogUtil.e("RedPacketPreOpenActivity", "弹窗内插屏广告不允许播放")
                        hideAdLoading()
                        isLoadingAd = false
                        setResult(RESULT_CLOSED)
                        finish()
                    }
                }

                // A failed pre-report request closes the same way as a refusal.
                override fun onError(e: Throwable) {
                    LogUtil.e("RedPacketPreOpenActivity", "弹窗内插屏广告hb-pre-report失败: ${e.message}")
                    hideAdLoading()
                    isLoadingAd = false
                    setResult(RESULT_CLOSED)
                    finish()
                }
            })
    }

    /**
     * 在Activity内部调用open接口（不进行页面跳转）
     */
    @SuppressLint("CheckResult")
    private fun callOpenRedPacketApiInActivity() {
        LogUtil.d("RedPacketPreOpenActivity", "=== 在Activity内部调用open接口 ===")
        
        // Both values come from the intent extras that start and startForResult add only when
        // their arguments are non-null.
        val savedTransId = intent.getStringExtra("saved_trans_id")
        val savedReportsJson = intent.getStringExtra("saved_reports")
        
        LogUtil.d("RedPacketPreOpenActivity", "savedTransId: $savedTransId")
        LogUtil.d("RedPacketPreOpenActivity", "savedReportsJson: $savedReportsJson")
        
        // The open call needs both a trans id and a non-empty reports JSON. Otherwise the else
        // branch closes with RESULT_CLOSED.
        if (savedTransId != null && !savedReportsJson.isNullOrEmpty()) {
            try {
                val gson = Gson()
                // If the JSON cannot be parsed, or parses to null so that .size throws, the catch
                // below closes with RESULT_CLOSED. An open call that succeeds or fails still
                // reports RESULT_OPEN_CLICKED.
                val savedReports = gson.fromJson<List<AdReportItem>>(
                    savedReportsJson,
                    object : TypeToken<List<AdReportItem>>() {}.type
                )

                LogUtil.d("RedPacketPreOpenActivity", "解析到 ${savedReports.size} 条报告数据")
                
                // 直接使用Questionsdiator的方法调用open接口，不跳转页面
                mMediator?.djOpenRedPacket(savedTransId, savedReports,
                    onSuccess = { openResponse ->
                        LogUtil.d("RedPacketPreOpenActivity", "🎉 open接口调用成功！")
                        LogUtil.d("RedPacketPreOpenActivity", "返回的 in_type: ${openResponse.in_type}")
                        LogUtil.d("RedPacketPreOpenActivity", "返回的 amount: ${openResponse.amount}")
                        
                        // 根据返回结果跳转到红包奖励Activity
                        if (openResponse.in_type == "hb_dialog") {
                            LogUtil.d("RedPacketPreOpenActivity", "显示红包奖励Activity")
                            // in_type "hb_dialog" opens the reward screen before this activity
                            // finishes. Both branches return the same result code.
                            RedPacketRewardActivity.start(this, openResponse)
                            
                            // 设置结果并关闭当前Activity
                            isLoadingAd = false
                            setResult(RESULT_OPEN_CLICKED)
                            finish()
                        } else {
                            // 其他类型，继续流程
                            LogUtil.d("RedPacketPreOpenActivity", "其他类型: ${openResponse.in_type}")
                            isLoadingAd = false
                            // Any other in_type skips the reward screen but still reports
                            // RESULT_OPEN_CLICKED.
                            setResult(RESULT_OPEN_CLICKED)
                            finish()
                        }
                    },
                    onError = { errorMsg ->
                        LogUtil.e("RedPacketPreOpenActivity", "❌ open接口调用失败: $errorMsg")
                        // 即使失败也认为点击完成
                        isLoadingAd = false
                        setResult(RESULT_OPEN_CLICKED)
                        finish()
                    }
                )
            } catch (e: Exception) {
                // A parse failure is treated as a close, not an open.
                LogUtil.e("RedPacketPreOpenActivity", "解析reports数据失败: ${e.message}")
                isLoadingAd = false
                setResult(RESULT_CLOSED)
                finish()
            }
        } else {
            // Missing data is reported as RESULT_CLOSED.
            LogUtil.e("RedPacketPreOpenActivity", "❌ 缺少必要的数据，无法调用open接口")
            isLoadingAd = false
            setResult(RESULT_CLOSED)
            finish()
        }
    }

    /**
     * Declared last but initialized at construction, so every method sees false until the open tap
     * sets it. Most exit paths reset it before finishing.
     */
    private var isLoadingAd = false

}
