/*
 * Runs a tab screen that embeds a short-video content page from KsAdSDK and a circular timer
 * button that fills over a random 90 to 120 seconds and then lets the user claim a red packet. The
 * claim starts a chain of network and ad steps through mMediator and AdManager: pre-report, a
 * rewarded video, preOpen, then open. The response's in_type picks the next dialog, toast or
 * balance refresh, and some dialogs start another ad-and-open round. Fields shared across these
 * callbacks keep one chain at a time: isProcessingAdFlow, currentTransId and
 * currentRequestReports. The balance shown in the ticker view changes only through the LiveData
 * observer, and it is refreshed after each payout.
 */
package com.landavan.juhuang.ui.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import com.kaopiz.kprogresshud.KProgressHUD
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.databinding.FragmentTheaterBinding
import com.landavan.juhuang.ui.dialog.RedPacketPreOpenDialog
import com.landavan.juhuang.ui.dialog.RedPacketRewardDialog
import com.landavan.juhuang.ui.dialog.SimpleMessageDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.robinhood.ticker.TickerUtils
import kotlin.random.Random

/**
 * 剧场界面 - 显示快手短视频内容流 + 红包进度按钮
 */
class TheaterFragment : BaseFragment<Questionsdiator>() {
    /**
     * Bound lazily from requireView(), so it may only be read once the fragment's view exists,
     * that is from initialize() on.
     */
    val binding: FragmentTheaterBinding by bindingView<FragmentTheaterBinding> {
        FragmentTheaterBinding.bind(requireView())
    }

    /**
     * Created in initialize(); every ad load below goes through this instance, so none of them may
     * run before initialize().
     */
    private lateinit var adManager: AdManager

    /**
     * Kept so removeBottomPaddingListeners() can detach the same listener instance from both
     * activity views; it stays null if either view was missing when the padding was set up.
     */
    private var bottomPaddingLayoutListener: View.OnLayoutChangeListener? = null

    // 快手内容页（短视频流）实例
    private var ksContentPage: KsContentPage? = null
    /**
     * Set only after the content fragment has been committed; it stops a second attach and ends
     * the retry loop in loadKsContentPage().
     */
    private var isContentInited = false

    // 加载动画相关
    private var loadingDialog: KProgressHUD? = null

    // 广告流程相关变量
    internal var isLoadingDialogAd = false  // 是否正在加载弹窗内的广告
    /**
     * Set to true only in startTheaterAdFlow() after all three guards pass. Each end of the chain
     * (failure, toast, zero amount, dialog close) sets it back to false, and until then further
     * taps are ignored.
     */
    internal var isProcessingAdFlow = false  // 是否正在处理广告流程，用来做重复触发广告的保护
    /**
     * Compared with the current time against AD_FLOW_MIN_INTERVAL. Starting at 0 means the first
     * tap always passes, because currentTimeMillis is far larger than 5000.
     */
    private var lastAdFlowTriggerTime = 0L  // 上次广告流程触发时间
    /**
     * Minimum gap in milliseconds between two accepted starts of the claim flow, whatever the
     * previous flow's result was.
     */
    private val AD_FLOW_MIN_INTERVAL = 5_000L  // 5秒最小间隔

    // 金币飞行动画相关变量
    private var isCoinAnimationPlaying = false  // 是否正在播放金币飞行动画

    private var positionInt = 2

    // 红包进度系统相关变量
    private var videoProgress = 0  // 视频观看进度 (0-100)
    /**
     * Gates the button: while false a tap only shows a toast; it becomes true when the timer
     * reaches 100 and is cleared by resetVideoProgress() and onDestroy().
     */
    private var isProgressFull = false  // 是否已集满
    /**
     * Created on the main looper in initRedPacketProgress(), so the progress runnable touches
     * views on the UI thread; after onDestroy() sets it to null, the safe calls below post
     * nothing.
     */
    private var progressHandler: Handler? = null
    /**
     * A non-null value means a timer is scheduled; startProgressAnimation() uses this to refuse a
     * second concurrent timer, and stopProgressAnimation() nulls it.
     */
    private var progressRunnable: Runnable? = null
    /**
     * Wall-clock start used to compute elapsed time; zero when no timer has run since the last
     * reset.
     */
    private var progressStartTime = 0L  // 进度开始时间
    /**
     * Full-fill time picked at each start; the percentage is elapsed time divided by this value.
     */
    private var targetDuration = 0L  // 目标时长（毫秒）

    // 云端数据暂存变量（用于广告流程）
    private var currentRequestReports: List<AdReportItem> = emptyList()
    /**
     * trans_id from the last successful preOpen, read by the open call and by dialog callbacks;
     * cleared by clearCurrentRequestData().
     */
    private var currentTransId: String? = null

    // 进度条配置
    private val PROGRESS_MIN_DURATION = 90000L  // 最小90秒
    /**
     * Random.nextLong's upper bound is exclusive, so startProgressAnimation adds 1 to make 120000
     * itself a possible duration.
     */
    private val PROGRESS_MAX_DURATION = 120000L  // 最大120秒
    /**
     * Tick period of the progress runnable; with a 100-second target, one percent takes two ticks.
     */
    private val PROGRESS_UPDATE_INTERVAL = 500L  // 更新间隔500毫秒

    override fun getLayoutId(): Int = R.layout.fragment_theater

    /**
     * Order matters: adManager must exist before any click can start an ad, progressHandler is
     * created inside initRedPacketProgress() before startProgressAnimation() posts to it, and the
     * balance observer is registered before the first balance request is sent.
     */
    override fun initialize() {
        adManager = AdManager(requireActivity())

        // 初始化TickerView
        initTickerView()

        // 初始化红包进度系统
        initRedPacketProgress()

        // 根据底部 Tab 可见性动态设置 flContainer 的 paddingBottom
        applyBottomPaddingForTab()

        // 注册点击事件
        binding.layoutCoinWithdraw.setOnClickListener(WithdrawClickListener(binding.layoutCoinWithdraw, this))


        // 观察账户余额数据变化
        observeAccountBalance()

        // 加载账户余额
        loadAccountBalance()

        // 启动进度条动画
        startProgressAnimation()

        // 加载快手内容位（短视频流）
        loadKsContentPage()
    }


    /**
     * Adds bottom padding to the content container equal to the visible heights of the activity's
     * bottom navigation and banner container, so the embedded video is not covered. If either view
     * is missing, it returns without registering anything.
     */
    private fun applyBottomPaddingForTab() {
        val activity = requireActivity()
        val navView = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerAdContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return
        val flContainer = binding.flContainer

        // Example: navigation visible at 150 px and banner GONE gives a padding of 150 + 0 = 150.
        // If the banner later becomes visible at 100 px, its layout change recomputes 250.
        val applyPadding: () -> Unit = {
            val bottomGap = when {
                navView.visibility == View.VISIBLE -> navView.height
                else -> 0
            } + when {
                bannerAdContainer.visibility == View.VISIBLE -> bannerAdContainer.height
                else -> 0
            }
            flContainer.updatePadding(bottom = bottomGap)
        }

        // One listener is attached to both views, so a size or visibility change of either one
        // recomputes the sum.
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            applyPadding()
        }
        bottomPaddingLayoutListener = listener
        navView.addOnLayoutChangeListener(listener)
        bannerAdContainer.addOnLayoutChangeListener(listener)
        // 立即应用一次（navView 已布局时高度有效，否则等布局完成后再应用）
        if (navView.height > 0) {
            applyPadding()
        } else {
            navView.post { applyPadding() }
        }
    }

    /**
     * Reads the nullable activity instead of requireActivity(), so when no host is attached during
     * onDestroy() it returns instead of throwing.
     */
    private fun removeBottomPaddingListeners() {
        val activity = activity ?: return
        val navView = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerAdContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return
        bottomPaddingLayoutListener?.let {
            navView.removeOnLayoutChangeListener(it)
            bannerAdContainer.removeOnLayoutChangeListener(it)
        }
        bottomPaddingLayoutListener = null
    }

    /**
     * 观察账户余额数据变化
     */
    private fun observeAccountBalance() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Every balance
        // refresh in this class, including the one after a payout, arrives here.
        mMediator.accountDashboardData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess()) {
                val newBalance = response.data.balance.toString()
                // The ticker's current text is compared with the new value so setText, and its
                // 1000 ms roll animation, runs only when the balance actually differs.
                val oldBalance = binding.tvCoinAmount.getText()

                // 只有当余额真正发生变化时才更新UI
                if (oldBalance != newBalance) {
                    LogUtil.d("TheaterFragment", "金币余额变化: $oldBalance -> $newBalance")
                    binding.tvCoinAmount.setText(newBalance)
                } else {
                    LogUtil.d("TheaterFragment", "金币余额无变化: $newBalance")
                }
            }
        }
    }

    /**
     * 初始化TickerView
     */
    private fun initTickerView() {
        // 设置动画持续时间
        binding.tvCoinAmount.setAnimationDuration(1000L)

        // 设置数字字符列表
        binding.tvCoinAmount.setCharacterLists(TickerUtils.provideNumberList())

        LogUtil.d("TheaterFragment", "TickerView初始化完成")
    }

    /**
     * 初始化红包进度系统
     */
    private fun initRedPacketProgress() {
        // 设置进度条颜色（红色系）
        binding.circularProgress.setProgressColor(0xFFFF2D00.toInt()) // 红色
        binding.circularProgress.setBackgroundRingColor(0xFF333333.toInt()) // 灰色背景

        // 设置初始状态（显示进度中状态）
        loadGifImage(R.mipmap.icon_tujinbi)

        // 设置点击事件（只点击组件有效）
        binding.layoutRedPacketProgress.setOnClickListener(RedPacketProgressClickListener(binding.layoutRedPacketProgress, this))

        // 初始化进度系统
        progressHandler = Handler(Looper.getMainLooper())

        LogUtil.d("TheaterFragment", "红包进度按钮初始化完成")
    }

    /**
     * 加载GIF图片，失败时降级到静态图片
     * @param resId 图片资源ID
     */
    private fun loadGifImage(resId: Int) {
        // Shows resId as an animated GIF through Glide; if building the request throws, the same
        // resource is set as a plain image so the button never stays blank.
        try {
            Glide.with(this)
                .asGif()
                .load(resId)
                .into(binding.ivRedPacketCenter)
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "加载GIF图片失败: ${e.message}")
            binding.ivRedPacketCenter.setImageResource(resId)
        }
    }

    /**
     * 红包进度按钮点击处理
     */
    internal fun onRedPacketProgressClick() {
        // The loading HUD is shown before startTheaterAdFlow(), and each early return in that
        // method hides it again, so a rejected tap leaves no spinner behind.
        if (isProgressFull) {
            LogUtil.d("TheaterFragment", "进度已满，触发广告流程")
            // 显示LoadingDialog
            showLoadingDialog()
            // 触发广告流程
            startTheaterAdFlow()
        } else {
            LogUtil.d("TheaterFragment", "进度未满（${videoProgress}%），提示用户")
            ToastUtils.showShort("红包正在来的路上")
        }
    }

    /**
     * 启动进度条动画
     */
    private fun startProgressAnimation() {
        // Refuses to start when the button is already full or a runnable is already scheduled, so
        // calls from both initialize() and resetVideoProgress() never stack two timers.
        if (isProgressFull || progressRunnable != null) {
            LogUtil.d("TheaterFragment", "进度条已满或正在运行，跳过启动")
            return
        }

        // 随机生成目标时长（90-120秒）
        targetDuration = Random.nextLong(PROGRESS_MIN_DURATION, PROGRESS_MAX_DURATION + 1)
        // Progress is computed from real elapsed time rather than from a tick count, so a late
        // tick still jumps to the correct percentage.
        progressStartTime = System.currentTimeMillis()

        LogUtil.d("TheaterFragment", "启动进度条动画，目标时长: ${targetDuration / 1000}秒")

        progressRunnable = object : Runnable {
            override fun run() {
                val elapsedTime = System.currentTimeMillis() - progressStartTime
                // Example: targetDuration 100000 and elapsed 45300 give 45300 / 100000 × 100 =
                // 45.3, truncated to 45. Past the target the value is clamped to 100.
                val progress = ((elapsedTime.toFloat() / targetDuration) * 100).toInt().coerceIn(0, 100)

                // The progress view is only touched when the integer percent changes, which at 500
                // ms ticks happens about every other tick for a 100-second target.
                if (progress != videoProgress) {
                    videoProgress = progress
                    binding.circularProgress.setProgress(videoProgress)
                    LogUtil.d("TheaterFragment", "进度更新: ${videoProgress}%")
                }

                // Reaching 100 once flips the state, swaps the GIF and stops rescheduling. A run
                // that finds 100 while isProgressFull is already set posts nothing further.
                if (videoProgress >= 100 && !isProgressFull) {
                    // 进度达到100%，显示领取红包图片
                    isProgressFull = true
                    loadGifImage(R.mipmap.icon_lingall)
                    LogUtil.d("TheaterFragment", "进度已满100%，切换为可领取状态")
                    // 停止进度更新
                    stopProgressAnimation()
                } else if (videoProgress < 100) {
                    // 继续更新进度
                    progressHandler?.postDelayed(this, PROGRESS_UPDATE_INTERVAL)
                }
            }
        }

        // The first run is posted without delay, so the ring is redrawn right away from the fresh
        // start time.
        progressHandler?.post(progressRunnable!!)
    }

    /**
     * 停止进度条动画
     */
    private fun stopProgressAnimation() {
        // Removing pending callbacks before nulling the reference keeps the next
        // startProgressAnimation() from running alongside an old tick.
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        progressRunnable = null
        LogUtil.d("TheaterFragment", "停止进度条动画")
    }

    /**
     * 重置视频进度
     */
    private fun resetVideoProgress() {
        // 停止进度条动画
        stopProgressAnimation()

        // 重置进度状态
        videoProgress = 0
        // Stop first, then clear the state, then start: startProgressAnimation() would return
        // early if progressRunnable or isProgressFull were still set. The restart picks a new
        // random duration.
        isProgressFull = false
        progressStartTime = 0L
        targetDuration = 0L

        // 更新进度条UI
        binding.circularProgress.resetProgress()

        // 显示进度中状态
        loadGifImage(R.mipmap.icon_tujinbi)

        LogUtil.d("TheaterFragment", "进度条已重置")
        
        // 重新启动进度动画
        startProgressAnimation()
    }

    /**
     * 加载账户信息
     */
    private fun loadAccountBalance() {
        // The result is not returned here; it arrives through accountDashboardData, which
        // observeAccountBalance() watches.
        mMediator.getAccountDashboard()
    }

    /**
     * 加载快手内容位
     * 广告位ID：35691000001
     */
    private fun loadKsContentPage() {
        // Both guards are checked again on each delayed retry, so a page is attached at most once
        // and never after the fragment is detached.
        if (isContentInited) return
        if (!isAdded) return

        try {
            // Builds the scene from the fixed position id and asks the SDK load manager for a
            // content page, whose fragment is then hosted in the container.
            val ksScene = KsScene.Builder(35691000001L).build()
            val page = KsAdSDK.getLoadManager().loadContentPage(ksScene)
            ksContentPage = page

            // Listeners are bound before the page fragment is attached, so callbacks from its
            // first load are not missed.
            bindKsContentPageListener(page)

            // commitNowAllowingStateLoss runs the transaction at once and does not throw if the
            // state has already been saved, so isContentInited is set only after the page is
            // really in place.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_container, page.getFragment())
                .commitNowAllowingStateLoss()

            isContentInited = true
            LogUtil.d("TheaterFragment", "快手内容位加载完成")
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "快手内容位加载失败: ${e.message}")
            // On failure it retries every 300 ms for as long as the view exists, the fragment is
            // added and no page has been attached; without a view the retry is never posted.
            view?.postDelayed({
                if (isAdded && !isContentInited) {
                    loadKsContentPage()
                }
            }, 300)
        }
    }

    /**
     * 绑定快手内容页回调
     */
    private fun bindKsContentPageListener(page: KsContentPage) {
        page.addPageLoadListener(KsPageLoadListener())
        page.setPageListener(KsPageListener())
        page.setVideoListener(KsVideoListener())
    }

    /**
     * 处理快手内容位的返回键逻辑
     */
    fun onKsContentBackPressed(): Boolean = ksContentPage?.onBackPressed() == true

    /**
     * Besides stopping the timer and the HUD, it releases the activity-view listeners. Nulling
     * progressHandler makes any later post through it a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeBottomPaddingListeners()

        // 停止进度条动画
        stopProgressAnimation()

        // 隐藏加载动画
        hideLoadingDialog()

        // 重置所有状态，避免内存泄漏
        isCoinAnimationPlaying = false
        isProcessingAdFlow = false
        isLoadingDialogAd = false
        positionInt = 2
        lastAdFlowTriggerTime = 0L

        // 重置进度系统状态
        videoProgress = 0
        isProgressFull = false
        progressStartTime = 0L
        targetDuration = 0L
        progressHandler = null
        progressRunnable = null

        // 清理数据
        currentTransId = null
        currentRequestReports = emptyList()

        LogUtil.d("TheaterFragment", "Fragment 销毁，资源已清理")
    }

    // ============================ 广告流程相关方法 ============================

    /**
     * 开始剧场界面的广告流程
     * 触发逻辑：进度满了 -> 调用 hb-pre-report（JL/10）-> 加载激励视频 -> 调用 preOpen -> 调用 open -> 根据 in_type 弹窗
     */
    private fun startTheaterAdFlow() {
        // 检查进度是否已满
        if (!isProgressFull) {
            // Each of these three guards hides the HUD that onRedPacketProgressClick() just
            // showed, and none of them changes isProcessingAdFlow or the trigger time.
            LogUtil.d("TheaterFragment", "进度未满，无法触发广告流程")
            hideLoadingDialog()
            ToastUtils.showShort("红包正在来的路上")
            return
        }

        // 检查是否正在处理广告流程
        if (isProcessingAdFlow) {
            LogUtil.d("TheaterFragment", "广告流程正在处理中，忽略本次触发")
            hideLoadingDialog()
            return
        }

        // 检查触发间隔
        val currentTime = System.currentTimeMillis()
        // Example: last accepted start at 10000 and now 12300 give a gap of 2300 < 5000, so the
        // tap is rejected; the remaining time logged is (5000 − 2300) / 1000 = 2, because Long
        // division truncates 2.7.
        if (currentTime - lastAdFlowTriggerTime < AD_FLOW_MIN_INTERVAL) {
            val remainingTime = (AD_FLOW_MIN_INTERVAL - (currentTime - lastAdFlowTriggerTime)) / 1000
            LogUtil.d("TheaterFragment", "广告流程触发过快，还需等待 ${remainingTime} 秒")
            hideLoadingDialog()
            return
        }

        // The time is recorded only after the guards pass, so rejected taps do not push the next
        // allowed start further out.
        lastAdFlowTriggerTime = currentTime
        isProcessingAdFlow = true

        LogUtil.d("TheaterFragment", "开始短视频广告流程")

        // 步骤1：调用 hb-pre-report，z_q使用JL，cur使用10
        mMediator?.dspHbPreReport(
            adType = "JL",
            sense = "10",
            onSuccess = { laquResponse ->
                LogUtil.d("TheaterFragment", "dsp hb-pre-report成功，开始播放激励视频")
                loadTheaterRewardVideo(laquResponse)
            },
            onError = { errorMessage ->
                LogUtil.e("TheaterFragment", "dsp hb-pre-report失败: $errorMessage")
                hideLoadingDialog()
                isProcessingAdFlow = false

                // 重置进度系统，重新开启进度条
                resetVideoProgress()
                LogUtil.d("TheaterFragment", "广告加载失败，已重置进度条")
            }
        )
    }

    /**
     * 加载剧场界面的激励视频
     */
    private fun loadTheaterRewardVideo(laquResponse: LaquResponse) {
        // rewardVerified is local to this call, so each rewarded-video load has its own flag,
        // which its onClose callback reads to tell a finished view from an abandoned one.
        val userId = JsonUtils.getNewUser().user_id
        var rewardVerified = false

        adManager.loadRewardVideoAd(
            laquResponse = laquResponse,
            userId = userId,
            onFail = {
                LogUtil.e("TheaterFragment", "激励视频加载失败")
                hideLoadingDialog()
                isProcessingAdFlow = false

                resetVideoProgress()
                LogUtil.d("TheaterFragment", "激励视频加载失败，已重置进度条")
            },
            onClose = {
                LogUtil.d("TheaterFragment", "激励视频关闭")
                hideLoadingDialog()
                // 如果广告关闭时还没有成功回调，说明广告未完成，重置标志位和进度
                if (isProcessingAdFlow && !rewardVerified) {
                    // If the reward was verified before the close, this branch is skipped and the
                    // flag stays held until the preOpen and open steps finish. Any other close
                    // counts as abandoned, releases the flow and restarts the timer from zero.
                    LogUtil.d("TheaterFragment", "激励视频未完成，重置标志位和进度条")
                    isProcessingAdFlow = false
                    resetVideoProgress()
                }
            },
            onRewardVerify = {
                LogUtil.d("TheaterFragment", "激励视频完成，调用preOpen")
                rewardVerified = true
                hideLoadingDialog()
                callPreOpenAfterRewardVideo()
            },
            onSkipped = {
                LogUtil.d("TheaterFragment", "激励视频跳过")
                hideLoadingDialog()
                isProcessingAdFlow = false

                // 重置进度系统，重新开启进度条
                resetVideoProgress()
                LogUtil.d("TheaterFragment", "激励视频跳过，已重置进度条")
            },
            storageType = "theater_reward",
            sense = "10"
        )
    }

    /**
     * 激励视频完成后调用preOpen
     */
    private fun callPreOpenAfterRewardVideo() {
        // 获取激励视频数据
        val rewardVideoReports = AdReportStorage.getTheaterRewardVideoReportList()
        // 获取信息流广告数据（如果有）
        val feedReports = AdReportStorage.getTheaterFeedReportList()

        // 合并数据
        val allReports = mutableListOf<AdReportItem>()
        // Rewarded-video reports come first, then feed reports. A copy is stored in
        // currentRequestReports so the open step sends the same list that preOpen received.
        allReports.addAll(rewardVideoReports)
        allReports.addAll(feedReports)

        LogUtil.d("TheaterFragment", "调用preOpen，激励视频数据: ${rewardVideoReports.size}, 信息流数据: ${feedReports.size}")

        // 暂存到当前变量中
        currentRequestReports = ArrayList(allReports)

        // 调用 preOpen，成功后直接调用 open 接口
        mMediator?.dspPreOpen(
            allReports,
            onSuccess = { preOpenResponse ->
                LogUtil.d("TheaterFragment", "dsp preOpen成功，trans_id=${preOpenResponse.trans_id}")
                currentTransId = preOpenResponse.trans_id

                // 清空广告上报数据存储
                AdReportStorage.clearTheaterRewardVideoReportList()
                AdReportStorage.clearTheaterFeedReportList()

                // 直接调用 open 接口，不弹窗
                callOpenRedPacketApiDirectly(preOpenResponse.trans_id, currentRequestReports)
            },
            onError = { message ->
                LogUtil.e("TheaterFragment", "dsp preOpen失败: $message")
                // 清理数据
                currentRequestReports = emptyList()
                currentTransId = null
                isProcessingAdFlow = false

                // 拉取失败，将进度条设置为0，然后重新开始进度条
                resetVideoProgress()
                LogUtil.d("TheaterFragment", "preOpen失败，已重置进度条")
            }
        )
    }

    /**
     * 直接调用 open 接口（不弹窗）
     */
    private fun callOpenRedPacketApiDirectly(transId: String?, reports: List<AdReportItem>) {
        // Releases the flow without a dialog when there is nothing to open; for example, an empty
        // merged report list ends the chain here.
        if (transId == null || reports.isEmpty()) {
            LogUtil.e("TheaterFragment", "无法调用open接口，transId或reports为空")
            isProcessingAdFlow = false
            return
        }

        LogUtil.d("TheaterFragment", "preOpen后直接调用open接口，transId: $transId, reports数量: ${reports.size}")
        mMediator?.dspOpenRedPacket(
            transId = transId,
            reports = reports,
            onSuccess = { openResponse ->
                LogUtil.d("TheaterFragment", "open接口调用成功，in_type: ${openResponse.in_type}, 金额: ${openResponse.amount}")

                // 根据 in_type 判断弹窗类型
                when (openResponse.in_type) {
                    // jl_dialog 或 cp_dialog：显示预开弹窗
                    "jl_dialog", "cp_dialog" -> {
                        // amount is parsed as a number: "0.30" gives 0.3 and shows the dialog; "0"
                        // or a non-numeric string gives 0.0 and only releases the flow. With
                        // isFromOpenApi = true, the dialog's close callback releases the flag.
                        val amount = openResponse.amount?.toDoubleOrNull() ?: 0.0
                        if (amount > 0) {
                            showRedPacketPreOpenDialog(openResponse, isFromOpenApi = true)
                        } else {
                            LogUtil.d("TheaterFragment", "红包金额为0或无效，不显示红包弹窗: ${openResponse.amount}")
                            isProcessingAdFlow = false
                        }
                    }

                    // hb_dialog：显示红包奖励弹窗
                    "hb_dialog" -> {
                        val amount = openResponse.amount?.toDoubleOrNull() ?: 0.0
                        if (amount > 0) {
                            showRedPacketRewardDialogForOpen(openResponse)
                        } else {
                            LogUtil.d("TheaterFragment", "红包金额为0或无效，不显示红包弹窗: ${openResponse.amount}")
                            isProcessingAdFlow = false
                        }
                    }

                    // dialog：显示普通消息弹窗
                    "dialog" -> {
                        showSimpleMessageDialogForOpen(openResponse)
                    }

                    // toast：显示 Toast
                    "toast" -> {
                        ToastUtils.showLong(openResponse.message)
                        isProcessingAdFlow = false
                    }

                    // 未知类型或无需弹窗：直接刷新余额
                    else -> {
                        LogUtil.d("TheaterFragment", "未知的in_type或无需弹窗，直接播放动画: ${openResponse.in_type}")
                        // Fallback for an unrecognized in_type: the balance is refreshed through
                        // startCoinFlyAnimation() and the flow is released right away.
                        startCoinFlyAnimation(openResponse.amount)
                        isProcessingAdFlow = false
                    }
                }
            },
            onError = { message ->
                LogUtil.e("TheaterFragment", "open接口调用失败: $message")
                isProcessingAdFlow = false
            }
        )
    }

    /**
     * 显示红包奖励弹窗（open接口返回，直接显示奖励金额）
     */
    private fun showRedPacketRewardDialogForOpen(response: PreOpenResponse) {
        // 生命周期检查，防止Fragment销毁后显示弹窗
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            // If the host is gone, the flag is released here because no collect callback will ever
            // run to release it.
            LogUtil.e("TheaterFragment", "Fragment 无效，无法显示红包奖励弹窗")
            isProcessingAdFlow = false
            return
        }

        if (context == null) {
            return
        }

        LogUtil.d("TheaterFragment", "显示红包奖励弹窗（open返回），金额: ${response.amount}")

        try {
            val dialog = RedPacketRewardDialog(
                dialogContext = requireActivity(),
                preOpenResponse = response,
                onCollectListener = {
                    LogUtil.d("TheaterFragment", "红包奖励弹窗关闭，播放金币飞行动画")
                    startCoinFlyAnimation(response.amount)
                    isProcessingAdFlow = false
                }
            )
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "显示红包奖励弹窗异常: ${e.message}")
            isProcessingAdFlow = false
        }
    }

    /**
     * 显示普通消息弹窗（open接口返回，文字提示）
     */
    private fun showSimpleMessageDialogForOpen(response: PreOpenResponse) {
        // 生命周期检查，防止Fragment销毁后显示弹窗
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.e("TheaterFragment", "Fragment 无效，无法显示普通消息弹窗")
            isProcessingAdFlow = false
            return
        }

        if (context == null) {
            return
        }

        LogUtil.d("TheaterFragment", "显示普通消息弹窗（open返回），金额: ${response.amount}, 消息: ${response.message}")

        try {
            SimpleMessageDialog(
                dialogContext = requireActivity(),
                preOpenResponse = response,
                onCloseListener = {
                    LogUtil.d("TheaterFragment", "普通消息弹窗关闭")
                    isProcessingAdFlow = false
                }
            ).show()
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "显示普通消息弹窗异常: ${e.message}")
            isProcessingAdFlow = false
        }
    }

    /**
     * 处理 preOpen 接口返回结果 - 根据 in_type 显示不同弹窗
     */
    private fun handlePreOpenResponse(preOpenResponse: com.landavan.juhuang.bean.PreOpenResponse) {
        // Reached from callOpenRedPacketApi() after a simple-message dialog closes. Unlike the
        // direct open path, it does not check amount, and the dialogs it opens use isFromOpenApi =
        // false, so their close callbacks leave isProcessingAdFlow as it is.
        when (preOpenResponse.in_type) {
            "jl_dialog" -> {
                // 显示红包预开弹窗
                showRedPacketPreOpenDialog(preOpenResponse)
            }

            "dialog" -> {
                // 显示普通消息弹窗，点击关闭按钮时调用open接口
                showSimpleMessageDialog(preOpenResponse)
            }

            "toast" -> {
                // 显示Toast消息，直接清理数据
                ToastUtils.showLong(preOpenResponse.message)
                clearCurrentRequestData()
            }

            "cp_dialog" -> {
                // 显示红包预开弹窗（使用CP广告）
                showRedPacketPreOpenDialog(preOpenResponse)
            }

            "hb_dialog" -> {
                // 显示红包奖励弹窗，关闭时调用open接口
                showRedPacketRewardDialog(preOpenResponse)
            }

            else -> {
                LogUtil.d("TheaterFragment", "未知的in_type: ${preOpenResponse.in_type}")
                clearCurrentRequestData()
            }
        }
    }

    /**
     * 显示红包预开弹窗
     * @param isFromOpenApi 是否来自 open 接口调用（用于流程保护）
     */
    private fun showRedPacketPreOpenDialog(response: PreOpenResponse, isFromOpenApi: Boolean = false) {
        // 生命周期检查，防止Fragment销毁后显示弹窗
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            // Here the request data is cleared and the flow flag released, because the dialog that
            // would do this on close will not be shown.
            LogUtil.e("TheaterFragment", "Fragment 无效，无法显示红包预开弹窗")
            clearCurrentRequestData()
            isProcessingAdFlow = false
            return
        }

        if (context == null) {
            return
        }

        LogUtil.d("TheaterFragment", "显示红包预开弹窗，in_type=${response.in_type}, isFromOpenApi=$isFromOpenApi")

        // 显示红包预开弹窗
        // dialogFrom 使用默认值
        LogUtil.d("TheaterFragment", "传递参数：feedSense=61, storageType=theater_feed")

        try {
            // onOpenListener runs when the dialog closes: it clears the shared request data and
            // isLoadingDialogAd, and releases the flow only for open-path dialogs.
            // onOpenClickListener starts the ad that matches in_type.
            val dialog = RedPacketPreOpenDialog(
                contextAll = requireContext(),
                preOpenResponse = response,
                onOpenListener = {
                    LogUtil.d("TheaterFragment", "红包弹窗关闭")
                    clearCurrentRequestData()
                    isLoadingDialogAd = false
                    if (isFromOpenApi) isProcessingAdFlow = false
                },
                onOpenClickListener = {
                    if (!isLoadingDialogAd) {
                        LogUtil.d("TheaterFragment", "点击开按钮，in_type=${response.in_type}, isFromOpenApi=$isFromOpenApi")
                        // Set before the ad load starts, so a second tap on the open button while
                        // the ad is loading is ignored; the ad callbacks or the dialog close clear
                        // it again.
                        isLoadingDialogAd = true

                        // 根据 in_type 加载对应广告
                        when (response.in_type) {
                            "jl_dialog" -> loadRewardVideoAdForDialog(isFromOpenApi)
                            "cp_dialog" -> loadInterstitialAdForDialog(isFromOpenApi)
                        }
                    } else {
                        LogUtil.d("TheaterFragment", "正在加载广告，忽略重复点击")
                    }
                },
                feedSense = "61",
                storageType = "theater_feed",
                animationType = RedPacketPreOpenDialog.AnimationType.FLIP_HORIZONTAL
            )
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "显示红包预开弹窗异常: ${e.message}")
            clearCurrentRequestData()
            if (isFromOpenApi) isProcessingAdFlow = false
        }
    }

    /**
     * 显示红包奖励弹窗
     * 关闭时调用 open 接口
     */
    private fun showRedPacketRewardDialog(response: PreOpenResponse) {
        // 生命周期检查，防止Fragment销毁后显示弹窗
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            // Only the request data is cleared on this path; isProcessingAdFlow is not touched.
            LogUtil.e("TheaterFragment", "Fragment 无效，无法显示红包奖励弹窗")
            clearCurrentRequestData()
            return
        }

        if (context == null) {
            return
        }

        LogUtil.d("TheaterFragment", "显示红包奖励弹窗，金额: ${response.amount}")

        // 保存trans_id和reports，弹窗关闭后进行open
        // 第一步：从preOpen数据中获取trans_id和reports并暂存
        val savedTransId = currentTransId
        // Snapshot taken while the dialog is shown, so the collect callback still opens with these
        // values even if clearCurrentRequestData() runs in between.
        val savedReports = currentRequestReports

        // 显示红包奖励弹窗
        // 其余参数使用默认值
        try {
            val dialog = RedPacketRewardDialog(
                dialogContext = requireActivity(),
                preOpenResponse = response,
                onCollectListener = {
                    LogUtil.d("TheaterFragment", "红包奖励弹窗关闭，调用 open 接口")
                    // 第二步：hb弹窗关闭后，调用open接口
                    callOpenRedPacketApiForHbDialog(savedTransId, savedReports, response.amount)
                }
            )
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "显示红包奖励弹窗异常: ${e.message}")
            clearCurrentRequestData()
        }
    }

    /**
     * hb_dialog 关闭后调用 open 接口
     * @param savedTransId 保存的trans_id
     * @param savedReports 保存的reports数据
     * @param coinAmount 用于动画的金额
     */
    private fun callOpenRedPacketApiForHbDialog(
        savedTransId: String?,
        savedReports: List<AdReportItem>,
        coinAmount: String?
    ) {
        // 第三步：获取到open成功后，传递金额给动画
        if (savedTransId != null && savedReports.isNotEmpty()) {
            // Every branch ends in startCoinFlyAnimation(), which refreshes the balance and clears
            // the request data. The dialog's amount is preferred, and "0" is used when neither
            // amount is available.
            LogUtil.d("TheaterFragment", "hb_dialog 调用 open 接口，transId: $savedTransId, reports数量: ${savedReports.size}")
            mMediator?.dspOpenRedPacket(
                transId = savedTransId,
                reports = savedReports,
                onSuccess = { openResponse ->
                    LogUtil.d("TheaterFragment", "hb_dialog open 接口调用成功，开始金币飞行动画")
                    // 优先使用弹窗的金额，没有时使用 open 返回的金额
                    val animationAmount = coinAmount ?: openResponse.amount
                    startCoinFlyAnimation(animationAmount)
                    // 注意：clearCurrentRequestData() 在 startCoinFlyAnimation 中调用
                },
                onError = { message ->
                    LogUtil.e("TheaterFragment", "hb_dialog open 接口调用失败: $message")
                    // 即使 open 失败，也尝试播放动画（使用 preOpen 的金额）
                    startCoinFlyAnimation(coinAmount ?: "0")
                    // 注意：clearCurrentRequestData() 在 startCoinFlyAnimation 中调用
                }
            )
        } else {
            LogUtil.e("TheaterFragment", "hb_dialog 无法调用 open 接口，transId或reports为空，直接播放动画")
            // 如果没有数据，直接播放动画
            startCoinFlyAnimation(coinAmount ?: "0")
            // 注意：clearCurrentRequestData() 在 startCoinFlyAnimation 中调用
        }
    }

    /**
     * 红包到账后刷新账户余额
     */
    internal fun startCoinFlyAnimation(coinAmount: String) {
        // 生命周期检查，防止Fragment销毁后操作UI
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            // Despite the name, no animation is played: coinAmount is only logged, the balance is
            // requested again and the ticker updates through the observer. Request data is cleared
            // on every path.
            LogUtil.e("TheaterFragment", "Fragment 无效，跳过余额更新")
            clearCurrentRequestData()
            return
        }

        try {
            LogUtil.d("TheaterFragment", "红包到账，金额: $coinAmount，直接更新余额")
            // 直接调用账户信息接口获取最新余额
            loadAccountBalance()

            // 清理数据
            clearCurrentRequestData()
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "余额更新异常: ${e.message}")

            // 重置状态
            isCoinAnimationPlaying = false
            clearCurrentRequestData()
        }
    }

    /**
     * 显示简单消息弹窗
     * 关闭时调用 open 接口
     */
    private fun showSimpleMessageDialog(response: PreOpenResponse) {
        // 生命周期检查，防止Fragment销毁后显示弹窗
        if (!isAdded || activity?.isFinishing == true || activity?.isDestroyed == true) {
            LogUtil.e("TheaterFragment", "Fragment 无效，无法显示普通消息弹窗")
            clearCurrentRequestData()
            return
        }

        if (context == null) {
            return
        }

        LogUtil.d("TheaterFragment", "显示普通消息弹窗，金额: ${response.amount}, 消息: ${response.message}")

        try {
            // Kotlin evaluates currentTransId and currentRequestReports as arguments before
            // clearCurrentRequestData() runs, so the open call still receives the values held when
            // the dialog closed.
            SimpleMessageDialog(
                dialogContext = requireActivity(),
                preOpenResponse = response,
                onCloseListener = {
                    LogUtil.d("TheaterFragment", "普通消息弹窗关闭")
                    // 调用open接口（点击关闭时）
                    callOpenRedPacketApi(currentTransId, currentRequestReports)
                    clearCurrentRequestData()
                }
            ).show()
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "显示普通消息弹窗异常: ${e.message}")
            clearCurrentRequestData()
        }
    }

    // 加载激励视频（用于弹窗）
    private fun loadRewardVideoAdForDialog(isFromOpenApi: Boolean = false) {
        LogUtil.d("TheaterFragment", "弹窗内开始加载激励视频，isFromOpenApi=$isFromOpenApi")

        // 显示LoadingDialog
        showLoadingDialog()

        // 暂存当前数据
        val savedTransId = currentTransId
        val savedReports = currentRequestReports

        // 发送hb-pre-report，z_q使用JL，cur使用11
        mMediator?.hbPreReport(
            adType = "JL",
            sense = "11",
            onSuccess = { laquResponse ->
                LogUtil.d("TheaterFragment", "弹窗内激励视频hb-pre-report成功")

                val userId = JsonUtils.getNewUser().user_id

                adManager.loadRewardVideoAd(
                    laquResponse = laquResponse,
                    userId = userId,
                    onFail = RewardVideoLoadFailedAction(this, isFromOpenApi),
                    onClose = RewardVideoCloseAction(this, isFromOpenApi),
                    onRewardVerify = {
                        LogUtil.d("TheaterFragment", "弹窗内激励视频完成")
                        hideLoadingDialog()
                        // 已看完：随后的关闭回调不再当作未完成而重置标志位
                        isLoadingDialogAd = false

                        // 上报广告数据
                        mMediator?.reportAd(savedReports)

                        // 根据是否来自 open 接口执行不同的逻辑
                        if (isFromOpenApi) {
                            // On the open path the result is routed like the direct open call:
                            // zero or invalid amounts and unknown types release the flow, and
                            // dialogs shown with isFromOpenApi = true release it on close.
                            LogUtil.d("TheaterFragment", "浏览状态：通过open接口调用，尝试弹窗")
                            // 如果是open接口调用，尝试弹窗
                            mMediator?.dspOpenRedPacket(savedTransId ?: "", savedReports, onSuccess = { openResponse ->
                                LogUtil.d("TheaterFragment", "广告轮询回调，in_type: ${openResponse.in_type}")
                                // 根据in_type来判断进入的弹窗
                                when (openResponse.in_type) {
                                    "jl_dialog", "cp_dialog" -> {
                                        val amount = openResponse.amount?.toDoubleOrNull() ?: 0.0
                                        if (amount > 0) {
                                            showRedPacketPreOpenDialog(openResponse, isFromOpenApi = true)
                                        } else {
                                            LogUtil.d("TheaterFragment", "红包金额为0或无效，不显示红包弹窗: ${openResponse.amount}")
                                            isProcessingAdFlow = false
                                        }
                                    }

                                    "hb_dialog" -> {
                                        val amount = openResponse.amount?.toDoubleOrNull() ?: 0.0
                                        if (amount > 0) {
                                            showRedPacketRewardDialogForOpen(openResponse)
                                        } else {
                                            LogUtil.d("TheaterFragment", "红包金额为0或无效，不显示红包弹窗: ${openResponse.amount}")
                                            isProcessingAdFlow = false
                                        }
                                    }

                                    "dialog" -> {
                                        showSimpleMessageDialogForOpen(openResponse)
                                    }

                                    "toast" -> {
                                        ToastUtils.showLong(openResponse.message)
                                        isProcessingAdFlow = false
                                    }

                                    else -> {
                                        LogUtil.d("TheaterFragment", "未知的in_type: ${openResponse.in_type}")
                                        isProcessingAdFlow = false
                                    }
                                }
                            }, onError = { message ->
                                LogUtil.e("TheaterFragment", "广告轮询失败: $message")
                                isProcessingAdFlow = false
                            })
                        } else {
                            LogUtil.d("TheaterFragment", "浏览状态：通过preOpen流程调用open")
                            // 如果是preOpen流程调用，直接调用 open 接口
                            if (savedTransId != null && savedReports.isNotEmpty()) {
                                LogUtil.d("TheaterFragment", "调用许愿弹窗内激励后open接口, reports数量: ${savedReports.size}")
                                // On the preOpen path only "dialog" and "cp_dialog" lead anywhere;
                                // any other in_type, and any error, only logs.
                                mMediator?.dspOpenRedPacket(savedTransId, savedReports, onSuccess = { openResponse ->
                                    LogUtil.d("TheaterFragment", "许愿open接口调用成功，in_type: ${openResponse.in_type}")
                                    // 根据 in_type 来判断进入的弹窗
                                    when (openResponse.in_type) {
                                        "dialog" -> {
                                            // 显示普通消息弹窗
                                            showSimpleMessageDialog(openResponse)
                                        }

                                        "cp_dialog" -> {
                                            // 显示红包预开弹窗
                                            showRedPacketPreOpenDialog(openResponse)
                                        }
                                    }
                                }, onError = { message ->
                                    LogUtil.e("TheaterFragment", "许愿open接口调用失败: $message")
                                })
                            } else {
                                LogUtil.e("TheaterFragment", "trans_id 或 reports 为空，无法调用open接口")
                            }
                        }
                    },
                    onSkipped = RewardVideoSkipAction(this, isFromOpenApi),
                    storageType = "feed",
                    sense = "11"
                )
            },
            onError = { message ->
                LogUtil.e("TheaterFragment", "弹窗内激励视频hb-pre-report失败: $message")
                hideLoadingDialog()
                isLoadingDialogAd = false
                // 只有来自 open 接口调用时才重置标志位
                if (isFromOpenApi) isProcessingAdFlow = false
            }
        )
    }

    // 加载插屏广告（用于弹窗）
    private fun loadInterstitialAdForDialog(isFromOpenApi: Boolean = false) {
        // Same pattern as the rewarded-video variant, but uses the interstitial ad. Its single
        // dismiss callback counts as completion, since it has no separate reward check.
        LogUtil.d("TheaterFragment", "弹窗内开始加载插屏广告，isFromOpenApi=$isFromOpenApi")

        // 显示LoadingDialog
        showLoadingDialog()

        // 暂存当前数据
        val savedTransId = currentTransId
        val savedReports = currentRequestReports

        // 发送hb-pre-report，z_q使用CP，cur使用6
        mMediator?.hbPreReport(
            adType = "CP",
            sense = "6",
            onSuccess = { laquResponse ->
                LogUtil.d("TheaterFragment", "弹窗内插屏广告hb-pre-report成功")

                adManager.loadInterstitialAd(
                    laquResponse = laquResponse,
                    onFail = InterstitialLoadFailedAction(this, isFromOpenApi),
                    onDismiss = {
                        LogUtil.d("TheaterFragment", "弹窗内插屏广告完成")

                        // 上报广告数据
                        mMediator?.reportAd(savedReports)

                        // 根据是否来自 open 接口执行不同的逻辑
                        if (isFromOpenApi) {
                            // 如果是open接口调用，尝试弹窗
                            hideLoadingDialog()
                            // The HUD and the click guard are cleared before open is called, so
                            // the user can act on whatever dialog the response opens.
                            isLoadingDialogAd = false

                            mMediator?.dspOpenRedPacket(savedTransId ?: "", savedReports, onSuccess = { openResponse ->
                                LogUtil.d("TheaterFragment", "广告轮询回调，in_type: ${openResponse.in_type}")
                                // 根据in_type来判断进入的弹窗
                                when (openResponse.in_type) {
                                    "jl_dialog", "cp_dialog" -> {
                                        val amount = openResponse.amount?.toDoubleOrNull() ?: 0.0
                                        if (amount > 0) {
                                            showRedPacketPreOpenDialog(openResponse, isFromOpenApi = true)
                                        } else {
                                            LogUtil.d("TheaterFragment", "红包金额为0或无效，不显示红包弹窗: ${openResponse.amount}")
                                            isProcessingAdFlow = false
                                        }
                                    }

                                    "hb_dialog" -> {
                                        val amount = openResponse.amount?.toDoubleOrNull() ?: 0.0
                                        if (amount > 0) {
                                            showRedPacketRewardDialogForOpen(openResponse)
                                        } else {
                                            LogUtil.d("TheaterFragment", "红包金额为0或无效，不显示红包弹窗: ${openResponse.amount}")
                                            isProcessingAdFlow = false
                                        }
                                    }

                                    "dialog" -> {
                                        showSimpleMessageDialogForOpen(openResponse)
                                    }

                                    "toast" -> {
                                        ToastUtils.showLong(openResponse.message)
                                        isProcessingAdFlow = false
                                    }

                                    else -> {
                                        LogUtil.d("TheaterFragment", "未知的in_type: ${openResponse.in_type}")
                                        isProcessingAdFlow = false
                                    }
                                }
                            }, onError = { message ->
                                LogUtil.e("TheaterFragment", "广告轮询失败: $message")
                                isProcessingAdFlow = false
                            })
                        } else {
                            // 如果是preOpen流程调用，调用 open 接口
                            hideLoadingDialog()
                            isLoadingDialogAd = false

                            // Unlike the open-path branch above, this one does not check amount
                            // before showing a dialog. The jl/cp dialog gets isFromOpenApi = true,
                            // so its close releases the flow.
                            if (savedTransId != null && savedReports.isNotEmpty()) {
                                LogUtil.d("TheaterFragment", "调用插屏广告后open接口, transId: $savedTransId, reports数量: ${savedReports.size}")
                                mMediator?.dspOpenRedPacket(savedTransId, savedReports, onSuccess = { openResponse ->
                                    LogUtil.d("TheaterFragment", "广告轮询回调，in_type: ${openResponse.in_type}")
                                    when (openResponse.in_type) {
                                        "jl_dialog", "cp_dialog" -> {
                                            // 显示红包预开弹窗（标志位由弹窗关闭回调管理）
                                            showRedPacketPreOpenDialog(openResponse, isFromOpenApi = true)
                                        }

                                        "hb_dialog" -> {
                                            // 显示红包奖励弹窗（标志位由弹窗关闭回调管理）
                                            showRedPacketRewardDialogForOpen(openResponse)
                                        }

                                        "dialog" -> {
                                            // 显示简单消息弹窗（标志位由弹窗关闭回调管理）
                                            showSimpleMessageDialogForOpen(openResponse)
                                        }

                                        "toast" -> {
                                            // 显示Toast消息
                                            ToastUtils.showLong(openResponse.message)
                                        }

                                        else -> {
                                            LogUtil.d("TheaterFragment", "未知的in_type: ${openResponse.in_type}")
                                            // 未知类型，直接清理标志位
                                            isProcessingAdFlow = false
                                        }
                                    }
                                }, onError = { message ->
                                    LogUtil.e("TheaterFragment", "广告轮询失败: $message")
                                    // open失败，清理标志位
                                    isProcessingAdFlow = false
                                })
                            } else {
                                LogUtil.e("TheaterFragment", "无法调用插屏广告后open接口，transId或reports为空")
                                // 无法调用open，清理标志位
                                isProcessingAdFlow = false
                            }
                        }
                    },
                    storageType = "feed",
                    sense = "6"
                )
            },
            onError = { message ->
                LogUtil.e("TheaterFragment", "弹窗内插屏广告hb-pre-report失败: $message")
                hideLoadingDialog()
                isLoadingDialogAd = false
                // 只有来自 open 接口调用时才重置标志位
                if (isFromOpenApi) isProcessingAdFlow = false
            }
        )
    }

    /**
     * 调用open接口处理广告和开红包动作
     */
    internal fun callOpenRedPacketApi(savedTransId: String?, savedReports: List<AdReportItem>) {
        // Makes the open call only with a transaction id and a non-empty list; a success is passed
        // to handlePreOpenResponse(), which may show another dialog and so start a further round.
        if (savedTransId != null && savedReports.isNotEmpty()) {
            LogUtil.d("TheaterFragment", "调用红包开启接口，transId: $savedTransId, reports数量: ${savedReports.size}")

            mMediator?.dspOpenRedPacket(
                transId = savedTransId,
                reports = savedReports,
                onSuccess = { openResponse ->
                    LogUtil.d("TheaterFragment", "dsp 红包开启成功，in_type=${openResponse.in_type}")
                    // 直接调用处理逻辑，传递响应对象
                    handlePreOpenResponse(openResponse)
                },
                onError = OpenRedPacketErrorHandler
            )
        } else {
            LogUtil.e("TheaterFragment", "无法调用红包开启接口，transId或reports为空")
        }
    }

    /**
     * 清理当前请求数据
     */
    private fun clearCurrentRequestData() {
        // Only the shared fields are reset; snapshots already captured by pending callbacks keep
        // their own values.
        LogUtil.d("TheaterFragment", "清理当前请求数据")
        currentRequestReports = emptyList()
        currentTransId = null
    }

    // ============================ LoadingDialog 相关方法 ============================

    /**
     * 显示LoadingDialog
     */
    override fun showLoadingDialog() {
        try {
            activity?.let { act ->
                if (!act.isFinishing) {
                    // A new non-cancellable HUD is built on each call and stored, so the user
                    // cannot dismiss it; it goes away only when hideLoadingDialog() dismisses the
                    // stored instance.
                    loadingDialog = KProgressHUD.create(act)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("加载中...")
                        .setDetailsLabel("正在准备广告内容")
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
                    LogUtil.d("TheaterFragment", "显示加载动画")
                }
            }
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "显示加载动画失败: ${e.message}")
        }
    }

    /**
     * 隐藏LoadingDialog
     */
    override fun hideLoadingDialog() {
        try {
            // Nulling the field makes repeated calls do nothing, which matters because many
            // failure paths call this whether or not a HUD is showing.
            loadingDialog?.dismiss()
            loadingDialog = null
            LogUtil.d("TheaterFragment", "隐藏加载动画")
        } catch (e: Exception) {
            LogUtil.e("TheaterFragment", "隐藏加载动画失败: ${e.message}")
        }
    }
    // ============================ 页面生命周期方法 ============================

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.d("TheaterFragment", "onHiddenChanged: hidden=$hidden")
        // Hiding pauses the SDK's current player and showing resumes it, mirroring onPause() and
        // onResume() for tab switches that do not change the lifecycle state.
        if (hidden) {
            pauseKsContentPlayer()
        } else {
            resumeKsContentPlayer()
        }

        if (hidden) {
            // Fragment被隐藏时，停止进度条动画
            LogUtil.d("TheaterFragment", "Fragment 被隐藏，停止进度条动画")
            stopProgressAnimation()
        } else {
            // Fragment显示时，重置进度条
            LogUtil.d("TheaterFragment", "Fragment 显示，重置进度条")
            // Showing the tab again always restarts the timer from 0 with a new duration, so
            // partial or full progress from before the hide is discarded.
            resetVideoProgress()

            // Fragment显示时，金币动画未在播放则刷新账户信息
            if (!isCoinAnimationPlaying) {
                // The balance is reloaded on each reshow unless isCoinAnimationPlaying is set.
                LogUtil.d("TheaterFragment", "更新账户信息")
                loadAccountBalance()
            } else {
                LogUtil.d("TheaterFragment", "金币飞行动画进行中，跳过账户信息更新")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("TheaterFragment", "onResume")
        // Resumes the global current player in KsAdSDK rather than anything owned by this
        // fragment.
        resumeKsContentPlayer()
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("TheaterFragment", "onPause")
        pauseKsContentPlayer()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d("TheaterFragment", "setUserVisibleHint: $isVisibleToUser")
        // Follows the legacy visibility hint so pager-style hosts also pause and resume playback.
        if (isVisibleToUser) resumeKsContentPlayer() else pauseKsContentPlayer()
    }

    private fun pauseKsContentPlayer() {
        // Exceptions from the static SDK call are logged and swallowed, so a player error never
        // breaks a lifecycle callback.
        try { KsAdSDK.pauseCurrentPlayer() } catch (e: Exception) { LogUtil.e("TheaterFragment", "pauseCurrentPlayer: ${e.message}") }
    }

    private fun resumeKsContentPlayer() {
        try { KsAdSDK.resumeCurrentPlayer() } catch (e: Exception) { LogUtil.e("TheaterFragment", "resumeCurrentPlayer: ${e.message}") }
    }


    companion object {
    }
}
