/*
 * Builds the "me" tab. It fills the profile header from the locally stored user, wires each row to
 * a screen, dialog, QR code or scanner, and shows balances from the mediator's dashboard LiveData.
 * initialize registers the click handlers, fills the header, listens for the "updateUser" bus
 * event, requests the dashboard and observes it. onResume and onHiddenChanged request the
 * dashboard again whenever the tab becomes visible. Agreement, privacy and service texts are
 * fetched on every tap through fetchWenanWithKey. Reward-video callbacks become AdReportItem
 * records that reportJl queues in AdReportStorage.
 */
package com.landavan.juhuang.ui.fragment

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.king.zxing.util.CodeUtils
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.adapter.ZhikeBannerAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.databinding.FragmentMeBinding
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.AccountCenterActivity
import com.landavan.juhuang.ui.activity.AllTeamActivity
import com.landavan.juhuang.ui.activity.BypassaCountActivity
import com.landavan.juhuang.ui.activity.MarketingExchangeRecordsActivity
import com.landavan.juhuang.ui.activity.MarketingLotteryPrizesActivity
import com.landavan.juhuang.ui.activity.ProfileCompleteActivity
import com.landavan.juhuang.ui.activity.SettingsActivity
import com.landavan.juhuang.ui.activity.TuiGuangActivity
import com.landavan.juhuang.ui.activity.WithdrawDetailsActivity
import com.landavan.juhuang.ui.activity.WithdrawV2Activity
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.dialog.RewardDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.juhuang.utils.NumberFormatUtils
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_qr.OnScanResultListener
import com.landavan.lib_qr.QRScanner
import com.landavan.lib_qr.ScanConfig
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * Dashboard and child-account requests go through mMediator, which this fragment gets from
 * BaseFragment.
 */
class MeFragment : BaseFragment<Questionsdiator>() {

    /**
     * Holds the last full text bundle: fetchWenanAll sets it on a successful response, and a
     * failed request clears it to null through wenanCallback.
     */
    private var agreementInfo: XieyiBean? = null

    /**
     * The lambda parameter shadows the property, so the property is reached through this and
     * always takes the new value, including null.
     */
    private val wenanCallback: (XieyiBean?) -> Unit = { agreementInfo ->
        this.agreementInfo = agreementInfo
        if (agreementInfo != null) {
            LogUtil.d("MeFragment", "协议信息更新成功")
        } else {
            LogUtil.d("MeFragment", "协议信息为空或获取失败")
        }
    }

    /**
     * One shared option set: the default head image is the placeholder while the avatar loads, and
     * AUTOMATIC lets Glide choose what to keep on disk.
     */
    private val glideOptions = RequestOptions.placeholderOf(com.landavan.juhuang.R.mipmap.ivhead)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    /**
     * Binds lazily to the fragment's root view; view!! throws if this is first read before the
     * view exists or after it is destroyed.
     */
    val binding by bindingView { FragmentMeBinding.bind(view!!) }
    /**
     * A lateinit property: reading it before it is assigned throws, and ZhikeBannerLoadObserver
     * reads it when a banner list arrives.
     */
    internal lateinit var zhikeBannerAdapter: ZhikeBannerAdapter

    override fun getLayoutId(): Int {
        return com.landavan.juhuang.R.layout.fragment_me
    }

    override fun onResume() {
        super.onResume()
        // The !isHidden check skips the request while the tab is hidden; onHiddenChanged requests
        // it once the tab is shown.
        if (isResumed && !isHidden) {
            mMediator.getAccountDashboard()
        }
    }

    override fun initialize() {
        // Needs the fragment view and the host activity, so it only works from initialize onward.
        applyBottomPaddingForTab()
        // 点击头像进入资料完善页面
        binding.ivAvatar.setOnClickListener {
            ProfileCompleteActivity.startFromMe(requireActivity())
        }

        binding.tvUsername.setOnClickListener {
            MarketingLotteryPrizesActivity.start(requireActivity())
        }
        // The copy icon and the ID text both copy the digits parsed from the ID label.
        binding.ivCopyId.setOnClickListener {
            copyMemberId()
        }
        binding.tvMemberId.setOnClickListener {
            copyMemberId()
        }

        binding.llCoin.setOnClickListener {
            WithdrawV2Activity.start(requireActivity())
        }
        binding.ivQuestion.setOnClickListener {
            activity?.let { SettingsActivity.start(it) }
        }

        binding.llPromotionData.setOnClickListener {
            activity?.let { AccountCenterActivity.start(it) }
        }

        binding.llTopActions.setOnClickListener {
            // The stored user's ID is encoded into a 400-pixel QR bitmap and shown in a dialog.
            val qrCode = CodeUtils.createQRCode(JsonUtils.getNewUser()?.user_id.toString(), 400)

            showQRCodeDialog(qrCode)
        }

        // These visibilities are fixed once at setup and are not changed again by this class.
        binding.llSignIn.visibility=View.VISIBLE
        binding.llSignIn.setOnClickListener {
            activity?.let {
                MarketingExchangeRecordsActivity.start(it)
            }
        }

        binding.llMyPrizes.visibility=View.GONE

        binding.llMyFans.setOnClickListener {
            AllTeamActivity.start(requireActivity())
        }

        binding.btnUpgrade.setOnClickListener {
            ToastUtils.showShort("暂无权限")
        }

        binding.llPromoteNow.setOnClickListener {
            TuiGuangActivity.start(requireActivity())
        }

        binding.llInviteEntry.visibility=View.GONE

        binding.llCommissionRow.setOnClickListener {
            // Opens the same withdraw screen as the coin row but passes 2; the reward row passes
            // 3.
            WithdrawV2Activity.start(requireActivity(), 2)
        }

        binding.llRewardRow.setOnClickListener {
            WithdrawV2Activity.start(requireActivity(), 3)
        }

        binding.llWithdrawalDetails.setOnClickListener {
            context?.let { WithdrawDetailsActivity.start(it) }
        }

        // 用户协议
        binding.llUserAgreement.setOnClickListener {
            // The text is fetched again on every tap; a null result, from a failed request or an
            // empty field, shows the toast instead of the dialog.
            fetchWenanWithKey("xieyi") { content ->
                if (content != null) {
                    activity?.let { ContactServiceDialog(it, content, "用户协议").show() }
                } else {
                    ToastUtils.showShort("获取用户协议失败")
                }
            }
        }

        // 隐私政策
        binding.llPrivacyPolicy.setOnClickListener {
            fetchWenanWithKey("yinsi") { content ->
                if (content != null) {
                    activity?.let { ContactServiceDialog(it, content, "隐私政策").show() }
                } else {
                    ToastUtils.showShort("获取隐私政策失败")
                }
            }
        }

        // 联系客服
        binding.llContactService.setOnClickListener {
            fetchWenanWithKey("kefu") { content ->
                if (content != null) {
                    activity?.let { ContactServiceDialog(it, content, "客服中心").show() }
                } else {
                    ToastUtils.showShort("获取客服信息失败")
                }
            }
        }

        binding.llBusinessSchool.setOnClickListener {
            // Only a successful scan is handled: the scanned string goes unchanged to
            // mMediator.bindChildAccount.
            QRScanner.getInstance()
                .setScanConfig(
                    ScanConfig()
                        .setShowFlashlight(true)
                        .setShowAlbumPick(true)
                        .setCameraAutoZoom(true)
                )
                .setOnScanResultListener(object : OnScanResultListener {
                    override fun onSuccess(result: String) {
                        mMediator.bindChildAccount(result)
                    }
                })
                .start(context)
        }


        binding.llMySettings.setOnClickListener {
            BypassaCountActivity.start(requireActivity())
        }

        updateInfo()

        // Reloads the header from the stored user on each "updateUser" post, only while logged in;
        // the posted key is not used.
        LiveDataBus.observe(this, "updateUser", Observer<String> { key ->
            if (JsonUtils.isLogin()) {
                updateInfo()
            }
        })
        // The request is sent before the observer below is attached; LiveData still delivers the
        // latest value once that observer becomes active.
        mMediator.getAccountDashboard()

        binding.zhikeBannerContainer.visibility = View.GONE

        // Each emission rewrites all three balance pairs, for example balance_cny "12.34" shows as
        // (≈12.3元).
        mMediator.accountDashboardData.observe(this) { res: ResponseData<AccountDashboardResponse> ->
            val d = res.data
            binding.tvCoinAmount.text = NumberFormatUtils.formatNumber(d.balance)
            binding.tvCoinAmount02.text = formatAssetCny(d.balance_cny)
            binding.tvCommissionBalance.text =
                NumberFormatUtils.formatNumber(d.commission_balance)
            binding.tvCommissionBalanceCny.text =
                formatAssetCny(d.commission_balance_cny)
            binding.tvRewardBalance.text =
                NumberFormatUtils.formatNumber(d.reward_balance)
            binding.tvRewardBalanceCny.text =
                formatAssetCny(d.reward_balance_cny)
        }
    }

    /**
     * 显示二维码弹框
     */
    internal fun showQRCodeDialog(qrCode: Bitmap) {
        // 创建自定义弹框
        val dialog = Dialog(requireActivity())
        // requestWindowFeature has to come before setContentView, because Android throws if it is
        // called after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(com.landavan.juhuang.R.layout.dialog_qrcode_binding)

        // 设置弹框属性
        dialog.window?.let { window ->
            // 设置背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            
            // 设置弹框尺寸
            val layoutParams = window.attributes
            // The width is 85% of the screen, for example 918 px on a 1080 px wide display; the
            // height follows the content.
            layoutParams.width = (window.context.resources.displayMetrics.widthPixels * 0.85).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // Assigning the attributes back is what applies the new size and gravity to the
            // window.
            window.attributes = layoutParams
        }

        // 设置二维码图片
        val ivQrCode = dialog.findViewById<ImageView>(com.landavan.juhuang.R.id.ivQrCode)
        ivQrCode.setImageBitmap(qrCode)

        // 设置关闭按钮点击事件
        val btnClose = dialog.findViewById<ImageView>(com.landavan.juhuang.R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        // 显示弹框
        dialog.show()
    }

    private fun fetchWenanAll() {
        // Loads the whole text bundle without a key; a response that is not a success leaves
        // agreementInfo as it was.
        BizModel()
            .wenanAll()
            .subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
                override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                    if (data.isSuccess()) {
                        agreementInfo = data.data
                    }
                }

                override fun onFailure(error: ErrorBean) {
                    super.onFailure(error)
                    // A failed request logs the message and clears agreementInfo through
                    // wenanCallback.
                    onWenanLoadFailed(error.msg())
                }
            })
    }

    /**
     * 根据指定的key获取文案内容
     */
    internal fun fetchWenanWithKey(key: String, callback: (String?) -> Unit) {
        // The callback runs once per request: with the matching field on success, or null when the
        // response is not a success or the request fails.
        BizModel()
            .wenanAll(key)
            .subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
                override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                    if (data.isSuccess()) {
                        // Only "kefu", "xieyi" and "yinsi" map to fields; any other key gives null
                        // even when the request succeeds.
                        val content = when (key) {
                            "kefu" -> data.data?.kefu
                            "xieyi" -> data.data?.xieyi
                            "yinsi" -> data.data?.yinsi
                            else -> null
                        }
                        callback(content)
                    } else {
                        callback(null)
                    }
                }

                override fun onFailure(error: ErrorBean) {
                    super.onFailure(error)
                    LogUtil.e("MeFragment", "获取${key}文案失败: ${error.msg()}")
                    callback(null)
                }
            })
    }

    private fun onWenanLoadFailed(message: String) {
        LogUtil.e("MeFragment", "获取协议文案失败: $message")
        wenanCallback(null)
    }


    fun formatPrice(value: Int?): String {
        // Treats the value as hundredths, for example 1999 gives "19.99"; null, 0 and negative
        // values give "0". value!! cannot be null here because null became 0 and failed the check.
        return if ((value ?: 0) > 0) {
            String.format("%.2f", value!! / 100f)
        } else {
            "0"
        }
    }

    private fun formatAssetCny(cny: String?): String {
        return try {
            // Null or non-numeric text becomes 0.0 and shows as "(≈0.0元)"; the catch branch prints
            // the raw string instead.
            val n = (cny?.toDoubleOrNull() ?: 0.0)
            "(≈${String.format("%.1f", n)}元)"
        } catch (_: Exception) {
            "(≈${cny}元)"
        }
    }

    fun updateInfo() {
        //登录了需要同步数据
        val acc = JsonUtils.getNewUser()
        binding.tvUsername.text = acc.nick_name
        binding.tvVip.text = "VIP" + acc.user_level
        // copyMemberId later parses the digits back out of this label.
        binding.tvMemberId.text = "会员ID:" + acc.user_id

        //头像
        Glide.with(this)
            .load(acc.cover)
            .apply(glideOptions)
            .error(com.landavan.juhuang.R.mipmap.ivhead)
            .into(binding.ivAvatar)
    }

    /**
     * 上报方法
     */
    private fun reportJl(adInfo: String, response: LaquResponse?, errorMsg: String? = null) {
        try {
            // 没有广告编号时不上报
            if (response?.ad_id_sn == null) {
                return
            }
            // 创建广告上报项
            val reportItem = AdReportItem().apply {
                ad_id_sn = response?.ad_id_sn
                this.bs_ac = adInfo
                // Uses the same sense value "10" that loadRewardVideo passes to the ad manager.
                sense = "10"
                report_time = System.currentTimeMillis()  * 1000
                // Only event "2" with a non-empty message carries text; for example, onFail stores
                // "ErrorInfo:\nErrorMsg: 加载失败", and every other case stores "{}".
                this.adinfo = if (adInfo == "2") {
                    // 错误上报
                    if (!errorMsg.isNullOrEmpty()) {
                        "ErrorInfo:\nErrorMsg: $errorMsg"
                    } else {
                        "{}"
                    }
                } else {
                    "{}"
                }
            }

            LogUtil.d("reportJl item: $reportItem")
            Log.d(
                "HomeFragment",
                "reportJl item: ad_id_sn=${reportItem.ad_id_sn}, bs_ac=${reportItem.bs_ac}, sense=${reportItem.sense}, report_time=${reportItem.report_time}, adinfo=${reportItem.adinfo}"

            )
            // 添加到存储队列
            AdReportStorage.addAdReportItem(reportItem)

        } catch (e: Exception) {
            // Any exception while building or storing the item is logged and dropped, so the ad
            // callbacks never see it.
            LogUtil.e("广告上报构建失败: ${e.message}")
        }
    }

    fun loadRewardVideo(laquResponse: LaquResponse) {
        val acc = JsonUtils.getNewUser()
        // A new AdManager is created for each call; requireActivity throws if the fragment is not
        // attached.
        val adManager = AdManager(requireActivity())
        // Event codes queued by reportJl: "1" click, "2" load error, "3" close, "5" rewarded.
        adManager.loadRewardVideoAd(laquResponse,
            acc.user_id,
            onFail = {
                reportJl("2", laquResponse, errorMsg = "加载失败")
            },
            onRewardVerify = {
                reportJl("5", laquResponse)
            },
            onClick = {
                reportJl("1", laquResponse)
            },
            onClose = {
                reportJl("3", laquResponse)
            },
            sense = "10"
        )
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Requests the dashboard when the tab is shown again while resumed; a tab shown while
        // paused is covered by onResume.
        if (!hidden && isResumed) {
            mMediator.getAccountDashboard()
        }
    }

    enum class ReportType { CP, JL }

    private var pendingReportType: ReportType? = null

    private var rewardDialog: RewardDialog? = null

    /**
     * 复制会员ID到剪贴板
     */
    internal fun copyMemberId() {
        val memberIdText = binding.tvMemberId.text.toString()
        // 提取数字部分（去掉"会员ID:"前缀）
        val memberId = Regex("\\d+").find(memberIdText)?.value ?: ""
        
        if (memberId.isNotEmpty()) {
            // 复制到剪贴板
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("会员ID", memberId)
            // Replaces whatever the clipboard held before.
            clipboardManager.setPrimaryClip(clipData)
            
            // 显示成功提示
            com.landavan.lib_util.utilcode.util.ToastUtils.showShort("复制成功")
            LogUtil.d("MeFragment", "复制会员ID: $memberId")
        } else {
            // 显示失败提示
            com.landavan.lib_util.utilcode.util.ToastUtils.showShort("获取会员ID失败")
        }
    }

    private fun loadZhikeBanner() {
        // Zhike banner ad is kept hidden.
        binding.zhikeBannerContainer.visibility = View.GONE
    }

    private fun applyBottomPaddingForTab() {
        val activity = requireActivity()

        // Returns without changing the padding if the activity has no nav_view or
        // bannerAdContainer, or the fragment view has no nestedScrollMe.
        val navView: View = activity.findViewById<View?>(com.landavan.juhuang.R.id.nav_view) ?: return
        val bannerAdContainer: View =
            activity.findViewById<View?>(com.landavan.juhuang.R.id.bannerAdContainer) ?: return

        val nestedScrollMe: View =
            view?.findViewById(com.landavan.juhuang.R.id.nestedScrollMe) ?: return

        // The bottom padding becomes the nav height plus the banner height, for example 150 + 0 =
        // 150. Nothing happens while both are 0 before layout, or when the padding already
        // matches, which keeps requestLayout from starting endless layout passes.
        val applyPadding = {
            val navHeight = navView.height
            val bannerHeight = bannerAdContainer.height

            val desiredBottom = navHeight + bannerHeight
            if (desiredBottom > 0 && nestedScrollMe.paddingBottom != desiredBottom) {
                nestedScrollMe.setPadding(
                    nestedScrollMe.paddingStart,
                    nestedScrollMe.paddingTop,
                    nestedScrollMe.paddingEnd,
                    desiredBottom
                )
                nestedScrollMe.requestLayout()
            }
        }

        // One listener instance is registered on both views, so the detach handler can remove
        // exactly what was added.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            applyPadding()
        }

        navView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        bannerAdContainer.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        view?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                // Calling the observer on a view tree that is no longer alive throws
                // IllegalStateException, so each removal is checked first.
                if (navView.viewTreeObserver.isAlive) {
                    navView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
                if (bannerAdContainer.viewTreeObserver.isAlive) {
                    bannerAdContainer.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
        })

        // The posted runs give an early attempt once the views may have been measured; later size
        // changes come through the layout listeners.
        navView.post(applyPadding)
        bannerAdContainer.post(applyPadding)
    }


    fun getUserLevel(userLevelCode: Int): String {
        // Codes not listed here, for example 0, give "未知等级".
        return when (userLevelCode) {
            887 -> "普通用户"
            8881 -> "普通用户子角色"
            888 -> "超管"
            889 -> "合伙人"
            890 -> "VIP用户"
            891 -> "代理"
            892 -> "高级代理"
            9528 -> "测试角色"
            else -> "未知等级"
        }
    }

}
