/*
 * Wraps the WindMill ad SDK for one Activity. Each load method builds a request, attaches a
 * listener and starts loading, and the listener then drives showing and the caller's callbacks.
 * The feed, reward and interstitial flows take a LaquResponse: its adid is the placement and its
 * ad_id_sn is the report key. Their events go through reportAd, which builds an AdReportItem and
 * queues it in the AdReportStorage bucket picked by storageType. The splash and banner flows take
 * a plain placement ID and only log and forward events. Most flows pass error codes to
 * checkAndReInitSdk, and marketing-lottery events get extra logs under their own tag.
 */
package com.landavan.juhuang.ad

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.utils.CsjAdHolder
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.windmill.sdk.WindMillError
import com.windmill.sdk.banner.WMBannerAdListener
import com.windmill.sdk.banner.WMBannerAdRequest
import com.windmill.sdk.banner.WMBannerView
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest
import java.util.HashMap
import kotlin.math.roundToInt

/**
 * The only state kept is the Activity that every SDK object is created with and shown in. Each
 * load call builds its own request, ad object and listener, so two calls running at once share
 * nothing through this class.
 */
class AdManager(private val activity: Activity) {

    companion object {
        private const val TAG = "AdManager"
        private const val MARKETING_LOTTERY_TAG = "MarketingLottery"

        /**
         * Turns a bs_ac code into a readable label, used only inside marketing-lottery log lines.
         * A code outside the five known ones prints as given, so "7" stays "7".
         */
        private fun describeAdAction(bsAc: String): String {
            return when (bsAc) {
                "1" -> "曝光"
                "2" -> "失败"
                "3" -> "奖励验证成功"
                "4" -> "关闭"
                "5" -> "点击"
                else -> bsAc
            }
        }

        /**
         * Strips commas and spaces, then parses the text as a Double and rounds it. For example, "
         * 1,234.6" becomes 1234.6 and rounds to 1235, and "12.5" rounds up to 13. Null, blank or
         * unparseable text gives 0. So does "NaN", because roundToInt throws on it and the catch
         * returns 0. Callers treat 0 as meaning there is no usable eCPM.
         */
        fun parseEcpmToInt(ecpm: String?): Int {
            if (ecpm.isNullOrBlank()) return 0
            return try {
                ecpm.trim().replace(",", "").toDouble().roundToInt()
            } catch (e: Exception) {
                LogUtil.e("$TAG ecpm 转换失败: ${e.message} ecpm=$ecpm")
                0
            }
        }

        /** 将 SDK 广告商名称映射为 ad_nt 整数值 */
        fun convertSdkNameToAdNt(sdkName: String?): Int = when {
            // The branches are tested in order against the lowercased name, and the first match
            // wins. A name holding substrings from both the first and fourth branches therefore
            // gets 30. Matching ignores case, and null or an unmatched name gives 1.
            sdkName == null -> 1
            sdkName.lowercase().let { name ->
                name.contains("pangle") || name.contains("csj") || name.contains("穿山甲")
            } -> 30
            sdkName.lowercase().let { name ->
                name.contains("gdt") || name.contains("优量汇") || name.contains("tencent")
            } -> 16
            sdkName.lowercase().let { name ->
                name.contains("baidu") || name.contains("百度")
            } -> 21
            sdkName.lowercase().let { name ->
                name.contains("kuaishou") || name.contains("ks") || name.contains("快手")
            } -> 19
            sdkName.lowercase().contains("sigmob") -> 9
            else -> 1
        }

        /**
         * 检测 SDK 未初始化错误(700101)并触发重新初始化。
         * @return true 表示触发了重新初始化
         */
        fun checkAndReInitSdk(errorCode: Int, app: Application? = null): Boolean {
            // CsjAdHolder makes the decision and does the reinit. This method only logs and
            // reports whether a reinit was started. Every caller here ignores the Boolean and goes
            // on to report the failure and call its own fail callback either way.
            if (CsjAdHolder.needReInit(errorCode)) {
                LogUtil.e(TAG, "检测到 SDK 未初始化错误(700101)，触发重新初始化")
                CsjAdHolder.reInit(app)
                return true
            }
            return false
        }
    }

    /**
     * 上报广告曝光/点击/失败数据
     * @param bsAc 广告操作: "1"=曝光, "2"=失败, "3"=奖励验证成功, "4"=关闭, "5"=点击
     * @param laquResponse 广告信息
     * @param sense 广告场景ID
     * @param adInfo SDK广告信息（可为空，曝光/点击/关闭/奖励时传入）
     * @param storageType 广告类型
     * @param errorMsg 失败错误信息（bsAc=2 时传入）
     */
    private fun reportAd(
        bsAc: String,
        laquResponse: LaquResponse,
        sense: String,
        adInfo: AdInfo? = null,
        storageType: String = "feed",
        errorMsg: String? = null
    ) {
        // The whole body sits in a try block. If building the item or writing to storage throws,
        // the exception is only logged and never escapes into the SDK listener that called
        // reportAd.
        try {
            val item = AdReportItem()
            val adIdSn = laquResponse.ad_id_sn
            // Without ad_id_sn there is no key to report against, so nothing is queued for any
            // storage type. The skip is logged only for marketing_lottery.
            if (adIdSn == null) {
                logMarketingLottery(storageType, "营销抽奖广告上报跳过: ad_id_sn为空, action=${describeAdAction(bsAc)}, sense=$sense")
                return
            }
            item.ad_id_sn = adIdSn
            item.bs_ac = bsAc
            // 曝光时填充 ecpm
            if (bsAc == "1" && adInfo != null) {
                val parsedEcpm = parseEcpmToInt(adInfo.eCPM)
                // A parsed value of 0 or less leaves ecpm at the AdReportItem default. A blank or
                // non-numeric eCPM therefore leaves the field unset rather than writing 0.
                if (parsedEcpm > 0) {
                    item.ecpm = parsedEcpm
                }
            }
            // 有 adInfo 时填充 ad_nt
            adInfo?.let {
                // The SDK's networkId is used as ad_nt directly, for every action that carries an
                // AdInfo, not only exposures.
                item.ad_nt = it.networkId
            }
            item.sense = sense
            // The millisecond clock is multiplied by 1000, so the stored value is in microseconds.
            // For example, a clock reading of 5 ms is stored as 5000.
            item.report_time = System.currentTimeMillis() * 1000
            // Only two cases get a text body: failures that carry a message, and exposures that
            // carry an AdInfo. Clicks, closes, reward reports and failures without a message all
            // store "{}".
            item.adinfo = if (bsAc == "2" && !errorMsg.isNullOrEmpty()) {
                """
                    ErrorInfo:
                    ErrorMsg: $errorMsg
                    """.trimIndent()
            } else if (bsAc == "1" && adInfo != null) {
                """
                    AdInfo:
                    NetworkName: ${adInfo.networkName}
                    Ecpm: ${adInfo.eCPM}
                        loadId: ${adInfo.loadId}
                    """.trimIndent()
            } else {
                "{}"
            }
            LogUtil.d("$TAG reportAd: sense=$sense, bs_ac=$bsAc, ad_id_sn=${item.ad_id_sn}, ecpm=${item.ecpm}, ad_nt=${item.ad_nt}, storageType=$storageType, errorMsg=$errorMsg")
            logMarketingLottery(storageType, "营销抽奖广告上报入桶: action=${describeAdAction(bsAc)}, bs_ac=$bsAc, sense=$sense, ad_id_sn=${item.ad_id_sn}, ecpm=${item.ecpm}, ad_nt=${item.ad_nt}, error=$errorMsg")
            // storageType alone picks the queue. Any value not listed, including the default
            // "feed" and misspellings, falls into the feed bucket.
            when (storageType) {
                "marketing_lottery" -> AdReportStorage.addMarketingLotteryReportItem(item)
                "sign" -> AdReportStorage.addSignReportItem(item)
                "treasure_box" -> AdReportStorage.addTreasureBoxReportItem(item)
                "video_reward" -> AdReportStorage.addVideoRewardVideoReportItem(item)
                "theater_feed" -> AdReportStorage.addTheaterFeedReportItem(item)
                "theater_reward" -> AdReportStorage.addTheaterRewardVideoReportItem(item)
                "video_feed" -> AdReportStorage.addVideoFeedReportItem(item)
                "encourage" -> AdReportStorage.addEncourageReportItem(item)
                else -> AdReportStorage.addFeedAdReportItem(item)
            }
        } catch (e: Exception) {
            LogUtil.e("$TAG 广告上报失败: ${e.message}")
            logMarketingLottery(storageType, "营销抽奖广告上报异常: ${e.message}")
        }
    }

    /**
     * Extra logging only for the marketing_lottery storage type. For every other type this does
     * nothing.
     */
    private fun logMarketingLottery(storageType: String, message: String) {
        if (storageType == "marketing_lottery") {
            LogUtil.d(MARKETING_LOTTERY_TAG, message)
        }
    }

    /**
     * Requests a native ad for laquResponse.adid, tagged with the current user's id. Success
     * passes only the first returned item to onSuccess and reports nothing. Each failure path
     * reports bs_ac "2" before calling onError.
     */
    fun loadFeedAd(
        laquResponse: LaquResponse,
        onSuccess: (WMNativeAdData) -> Unit,
        onError: (String) -> Unit = {},
        storageType: String = "feed",
        sense: String = "13",
        adWidth: Int? = null,
        adHeight: Int? = null
    ) {
        val placementId = laquResponse.adid
        LogUtil.d("AdManager 加载信息流广告，placementId=$placementId")
        val options = HashMap<String, Any>()
        options["user_id"] = JsonUtils.getNewUser().user_id
        // Width and height are sent only when positive, so null, 0 or negative values leave sizing
        // to the SDK. Each is checked on its own, so a width can be sent without a height.
        if (adWidth != null && adWidth > 0) {
            options["ad_key_width"] = adWidth
        }
        if (adHeight != null && adHeight > 0) {
            options["ad_key_height"] = adHeight
        }
        LogUtil.d("AdManager 加载信息流广告，宽度=$adWidth, 高度=$adHeight")
        val adRequest = WMNativeAdRequest(placementId, "", 1, options)
        val mNativeAd = WMNativeAd(activity, adRequest)
        mNativeAd.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(error: WindMillError, placementId: String) {
                // The native ad's loadFailMessages is appended to the code and message, so its
                // extra failure details reach both the report and onError.
                val errorMsg = "code=${error.errorCode}, msg=${error.message}+${mNativeAd.loadFailMessages}"
                LogUtil.e("AdManager 信息流广告加载失败: $errorMsg")
                // The reinit check comes first. Whether or not it starts a reinit, the failure is
                // still reported and onError still runs.
                checkAndReInitSdk(error.errorCode, activity.application)
                reportAd("2", laquResponse, sense, null, storageType, errorMsg)
                onError(errorMsg)
            }

            override fun onFeedAdLoad(invokePlacementId: String) {
                val adList = mNativeAd.nativeADDataList
                // A null list and an empty list both take the failure path. When several ads
                // arrive, only index 0 is used.
                if (adList?.isNotEmpty() == true) {
                    val adData = adList[0]
                    adData.appInfo
                    LogUtil.d("AdManager 信息流广告加载成功")
                    onSuccess(adData)
                } else {
                    LogUtil.e("AdManager 信息流广告列表为空")
                    reportAd("2", laquResponse, sense, null, storageType, "广告列表为空")
                    onError("广告列表为空")
                }
            }
        })
    }

    /**
     * Loads a reward video and shows it from the Activity as soon as loading succeeds. Callbacks
     * can come in this order: onExposure at play start, onClick, onRewardVerify on a positive
     * reward, then onClose. onSkipped follows onClose when no reward came. onFail covers load
     * errors and a not-ready ad, but not play errors.
     */
    fun loadRewardVideoAd(
        laquResponse: LaquResponse,
        userId: String,
        onFail: () -> Unit = {},
        onClick: () -> Unit = {},
        onClose: () -> Unit = {},
        onExposure: () -> Unit = {},
        onRewardVerify: () -> Unit = {},
        onSkipped: () -> Unit = {},
        storageType: String = "feed",
        sense: String = "11"
    ) {
        val placementId = laquResponse.adid
        LogUtil.d("AdManager 激励视频广告位$placementId")
        logMarketingLottery(storageType, "营销抽奖激励视频请求SDK加载: placementId=$placementId, userId=$userId, sense=$sense, ad_id_sn=${laquResponse.ad_id_sn}")
        // This flag is local to each call and captured by the listener. Only a positive reward
        // sets it, and the close handler reads it to decide whether to call onSkipped.
        var rewardArrived = false
        val options = HashMap<String, Any>()
        options["user_id"] = userId
        val adRequest = WMRewardAdRequest(placementId, userId, options)
        val mRewardAd = WMRewardAd(activity, adRequest)
        mRewardAd.setRewardedAdListener(object : WMRewardAdListener {
            override fun onVideoAdLoadSuccess(invokePlacementId: String) {
                LogUtil.d("AdManager 激励视频广告加载成功")
                logMarketingLottery(storageType, "营销抽奖激励视频SDK加载成功: placementId=$invokePlacementId")
                // These options go to show(), not to the request. They carry the scene id that
                // this call's reports also use as sense, and they shadow the request options
                // declared above.
                val options = HashMap<String, Any>()
                options["scene_id"] = sense
                if (mRewardAd.isReady) {
                    logMarketingLottery(storageType, "营销抽奖激励视频准备展示: placementId=$invokePlacementId, sense=$sense")
                    mRewardAd.show(activity, options)
                } else {
                    LogUtil.e("AdManager 激励视频未准备好")
                    logMarketingLottery(storageType, "营销抽奖激励视频未准备好: placementId=$invokePlacementId")
                    reportAd("2", laquResponse, sense, null, storageType, "激励视频未准备好")
                    onFail()
                }
            }

            override fun onVideoAdPlayStart(adInfo: AdInfo) {
                LogUtil.d("AdManager 激励视频展示, placementId=${adInfo.placementId}, networkName=${adInfo.networkName}, ecpm=${adInfo.eCPM}")
                logMarketingLottery(storageType, "营销抽奖激励视频曝光: placementId=${adInfo.placementId}, network=${adInfo.networkName}, ecpm=${adInfo.eCPM}")
                reportAd("1", laquResponse, sense, adInfo, storageType)
                onExposure()
            }

            override fun onVideoAdPlayEnd(adInfo: AdInfo) {
                LogUtil.d("AdManager 激励视频播放完成, placementId=${adInfo.placementId}")
                logMarketingLottery(storageType, "营销抽奖激励视频播放完成: placementId=${adInfo.placementId}")
            }

            override fun onVideoAdClicked(adInfo: AdInfo) {
                LogUtil.d("AdManager 激励视频点击, placementId=${adInfo.placementId}")
                logMarketingLottery(storageType, "营销抽奖激励视频点击: placementId=${adInfo.placementId}")
                reportAd("5", laquResponse, sense, adInfo, storageType)
                onClick()
            }

            override fun onVideoAdClosed(adInfo: AdInfo) {
                LogUtil.d("AdManager 激励视频关闭, placementId=${adInfo.placementId}")
                logMarketingLottery(storageType, "营销抽奖激励视频关闭: placementId=${adInfo.placementId}, rewardArrived=$rewardArrived")
                reportAd("4", laquResponse, sense, adInfo, storageType)
                onClose()
                // The result depends on whether onVideoRewarded set the flag before this close. If
                // the user closed before any positive reward, onClose runs and then onSkipped. If
                // a reward was verified first, only onClose runs.
                if (!rewardArrived) {
                    logMarketingLottery(storageType, "营销抽奖激励视频关闭但未奖励，触发未完成回调")
                    onSkipped()
                }
            }

            override fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo) {
                LogUtil.d("AdManager 激励视频奖励验证: $rewardInfo, placementId=${adInfo.placementId}, ecpm=${adInfo.eCPM}")
                logMarketingLottery(storageType, "营销抽奖激励视频奖励回调: placementId=${adInfo.placementId}, isReward=${rewardInfo.isReward}, ecpm=${adInfo.eCPM}")
                // A reward callback with isReward false neither reports nor sets the flag, so a
                // later close still counts as skipped.
                if (rewardInfo.isReward) {
                    rewardArrived = true
                    reportAd("3", laquResponse, sense, adInfo, storageType)
                    onRewardVerify()
                }
            }

            override fun onVideoAdLoadError(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 激励视频加载失败: $errorMsg")
                logMarketingLottery(storageType, "营销抽奖激励视频SDK加载失败: placementId=${placementId}, $errorMsg")
                // Only a load error shows a toast. A play error below reports and runs the reinit
                // check, but shows no toast and does not call onFail.
                ToastUtils.showShort("激励广告加载失败")
                checkAndReInitSdk(error.errorCode, activity.application)
                reportAd("2", laquResponse, sense, null, storageType, errorMsg)
                onFail()
            }

            override fun onVideoAdPlayError(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 激励视频播放错误: $errorMsg")
                logMarketingLottery(storageType, "营销抽奖激励视频播放错误: placementId=${placementId}, $errorMsg")
                checkAndReInitSdk(error.errorCode, activity.application)
                reportAd("2", laquResponse, sense, null, storageType, "视频播放错误: $errorMsg")
            }
        })
        // The listener is attached before loading starts, so load success and load errors both
        // reach it.
        mRewardAd.loadAd()
    }

    /**
     * Same load-then-show pattern as the reward flow, with an empty user id and no request
     * options. Unlike the reward flow, onFail here also runs on a play error, and there is no
     * skipped callback.
     */
    fun loadInterstitialAd(
        laquResponse: LaquResponse,
        onFail: () -> Unit = {},
        onClick: () -> Unit = {},
        onDismiss: () -> Unit = {},
        onExposure: () -> Unit = {},
        storageType: String = "feed",
        sense: String = "12"
    ) {
        val placementId = laquResponse.adid
        LogUtil.d("AdManager 插屏广告位$placementId")
        val options = HashMap<String, Any>()
        val interstitialAdRequest = WMInterstitialAdRequest(placementId, "", options)
        val interstitialAd = WMInterstitialAd(activity, interstitialAdRequest)
        interstitialAd.setInterstitialAdListener(object : WMInterstitialAdListener {
            override fun onInterstitialAdLoadSuccess(placementId: String) {
                LogUtil.d("AdManager 插屏广告加载成功")
                val options = HashMap<String, Any>()
                options["scene_id"] = sense
                if (interstitialAd.isReady) {
                    interstitialAd.show(activity, options)
                } else {
                    LogUtil.e("AdManager 插屏广告未准备好")
                    reportAd("2", laquResponse, sense, null, storageType, "插屏广告未准备好")
                    onFail()
                }
            }

            override fun onInterstitialAdPlayStart(adInfo: AdInfo) {
                LogUtil.d("AdManager 插屏广告展示, placementId=${adInfo.placementId}, networkName=${adInfo.networkName}, ecpm=${adInfo.eCPM}")
                reportAd("1", laquResponse, sense, adInfo, storageType)
                // The exposure is reported at once. A bs_ac "3" report is then posted to the main
                // looper 2 ms later, so every interstitial exposure is followed by a "3" report
                // even though this listener has no reward callback. onExposure runs before that
                // delayed report does.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.postDelayed({
                    reportAd("3", laquResponse, sense, adInfo, storageType)
                }, 2L)
                onExposure()
            }

            override fun onInterstitialAdPlayEnd(adInfo: AdInfo) {
                LogUtil.d("AdManager 插屏广告播放结束, placementId=${adInfo.placementId}")
            }

            override fun onInterstitialAdClicked(adInfo: AdInfo) {
                LogUtil.d("AdManager 插屏广告点击, placementId=${adInfo.placementId}")
                reportAd("5", laquResponse, sense, adInfo, storageType)
                onClick()
            }

            override fun onInterstitialAdClosed(adInfo: AdInfo) {
                LogUtil.d("AdManager 插屏广告关闭, placementId=${adInfo.placementId}")
                // Every close reports bs_ac "4" and calls onDismiss, no matter how long the ad was
                // shown.
                reportAd("4", laquResponse, sense, adInfo, storageType)
                onDismiss()
            }

            // Load errors and play errors are handled the same way: reinit check, a "2" report
            // with the error text, then onFail.
            override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 插屏广告加载失败: $errorMsg")
                checkAndReInitSdk(error.errorCode, activity.application)
                reportAd("2", laquResponse, sense, null, storageType, errorMsg)
                onFail()
            }

            override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 插屏广告展示错误: $errorMsg")
                checkAndReInitSdk(error.errorCode, activity.application)
                reportAd("2", laquResponse, sense, null, storageType, errorMsg)
                onFail()
            }
        })
        interstitialAd.loadAd()
    }

    /**
     * Loads and shows a splash ad without passing a container. The listener only logs and forwards
     * to the caller. Nothing goes to AdReportStorage, and no reinit check runs. A load failure and
     * a show failure both call onFail with the same "code, msg" text, so only the log tells them
     * apart.
     */
    fun loadSplashAd(
        placementId: String,
        userId: String = "",
        onShow: () -> Unit = {},
        onClick: () -> Unit = {},
        onClose: () -> Unit = {},
        onFail: (String) -> Unit = {}
    ) {
        LogUtil.d("AdManager 开始加载开屏广告，placementId=$placementId")
        val options = HashMap<String, Any>()
        options["user_id"] = userId
        val request = WMSplashAdRequest(placementId, userId, options)
        val splashAd = WMSplashAd(activity, request, object : WMSplashAdListener {
            override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                LogUtil.d("AdManager 开屏广告展示成功, placementId=${adInfo.placementId}")
                onShow()
            }

            override fun onSplashAdFailToPresent(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 开屏广告展示失败: $errorMsg")
                onFail(errorMsg)
            }

            override fun onSplashAdFailToLoad(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 开屏广告加载失败: $errorMsg")
                onFail(errorMsg)
            }

            // Load success does nothing here. Callers only hear about the present, click, close
            // and fail events.
            override fun onSplashAdSuccessLoad(placementId: String) {}

            override fun onSplashAdClicked(adInfo: AdInfo) {
                LogUtil.d("AdManager 开屏广告点击, placementId=${adInfo.placementId}")
                onClick()
            }

            override fun onSplashClosed(adInfo: AdInfo, splashEyeAd: IWMSplashEyeAd) {
                LogUtil.d("AdManager 开屏广告关闭, placementId=${adInfo.placementId}")
                onClose()
            }
        })
        splashAd.loadAdAndShow(null)
    }

    /**
     * 加载并展示开屏广告到指定容器
     * @param placementId 广告位ID
     * @param container 广告展示容器
     * @param userId 用户ID
     * @param onShow 广告展示回调
     * @param onClick 广告点击回调
     * @param onClose 广告关闭回调
     * @param onFail 广告加载失败回调
     */
    fun loadSplashAdAndShow(
        placementId: String,
        container: android.view.ViewGroup,
        userId: String = "",
        onShow: () -> Unit = {},
        onClick: () -> Unit = {},
        onClose: () -> Unit = {},
        onFail: (String) -> Unit = {}
    ) {
        // Uses the same listener wiring as loadSplashAd. The differences are the auto-hide flag
        // set on the request before the WMSplashAd is built, and the container passed to
        // loadAdAndShow. As with loadSplashAd, there are no reports and no reinit check.
        LogUtil.d("AdManager 开始加载开屏广告(容器展示)，placementId=$placementId")
        val options = HashMap<String, Any>()
        options["user_id"] = userId
        val request = WMSplashAdRequest(placementId, userId, options)
        // 禁用SDK自动隐藏广告
        request.setDisableAutoHideAd(true)
        val splashAd = WMSplashAd(activity, request, object : WMSplashAdListener {
            override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                LogUtil.d("AdManager 开屏广告展示成功, placementId=${adInfo.placementId}")
                onShow()
            }

            override fun onSplashAdFailToPresent(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 开屏广告展示失败: $errorMsg")
                onFail(errorMsg)
            }

            override fun onSplashAdFailToLoad(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 开屏广告加载失败: $errorMsg")
                onFail(errorMsg)
            }

            override fun onSplashAdSuccessLoad(placementId: String) {}

            override fun onSplashAdClicked(adInfo: AdInfo) {
                LogUtil.d("AdManager 开屏广告点击, placementId=${adInfo.placementId}")
                onClick()
            }

            override fun onSplashClosed(adInfo: AdInfo, splashEyeAd: IWMSplashEyeAd) {
                LogUtil.d("AdManager 开屏广告关闭, placementId=${adInfo.placementId}")
                onClose()
            }
        })
        splashAd.loadAdAndShow(container)
    }

    /**
     * Creates a fresh banner view for each call and puts it in the container once loading
     * succeeds. Errors pass through the reinit check before onFail. Shown, clicked and refresh
     * events are only logged, and nothing is reported to AdReportStorage. The request carries an
     * empty user id.
     */
    fun loadBannerAd(
        placementId: String,
        container: ViewGroup,
        onLoaded: () -> Unit = {},
        onFail: (String) -> Unit = {}
    ) {
        LogUtil.d("AdManager 开始加载横幅广告，placementId=$placementId")
        val mBannerView = WMBannerView(activity)
        mBannerView.setAdListener(object : WMBannerAdListener {
            override fun onAdLoadSuccess(placementId: String) {
                LogUtil.d("AdManager 横幅广告加载成功")
                // The view is added only when the SDK says it is ready, but onLoaded below runs
                // after any load success, whether or not the view was added.
                if (mBannerView.isReady) {
                    // Existing children are removed first, so loading again into the same
                    // container leaves a single banner there.
                    container.removeAllViews()
                    container.addView(mBannerView)
                    LogUtil.d("AdManager 横幅广告已添加到容器")
                }
                onLoaded()
            }

            override fun onAdLoadError(error: WindMillError, placementId: String) {
                val errorMsg = "code=${error.errorCode}, msg=${error.message}"
                LogUtil.e("AdManager 横幅广告加载失败: $errorMsg")
                checkAndReInitSdk(error.errorCode, activity.application)
                onFail(errorMsg)
            }

            override fun onAdShown(adInfo: AdInfo) {
                LogUtil.d("AdManager 横幅广告展示, networkName=${adInfo.networkName}, ecpm=${adInfo.eCPM}")
            }

            override fun onAdClicked(adInfo: AdInfo) {
                LogUtil.d("AdManager 横幅广告点击, placementId=${adInfo.placementId}")
            }

            override fun onAdClosed(adInfo: AdInfo) {
                LogUtil.d("AdManager 横幅广告关闭, placementId=${adInfo.placementId}")
                // Closing detaches the view and releases it.
                container.removeAllViews()
                mBannerView.destroy()
            }

            override fun onAdAutoRefreshed(adInfo: AdInfo) {
                LogUtil.d("AdManager 横幅广告自动刷新, placementId=${adInfo.placementId}")
            }

            override fun onAdAutoRefreshFail(error: WindMillError, placementId: String) {
                LogUtil.e("AdManager 横幅广告自动刷新失败: code=${error.errorCode}, msg=${error.message}")
            }
        })
        // Auto animation is set before loadAd, so it already applies to the first load.
        mBannerView.setAutoAnimation(true)
        val options = HashMap<String, Any>()
        options["user_id"] = ""
        val request = WMBannerAdRequest(placementId, "", options)
        mBannerView.loadAd(request)
    }

    /**
     * Does nothing when given null. It only destroys the view and does not remove it from its
     * parent, unlike the close handler in loadBannerAd, which clears the container first.
     */
    fun destroyBannerAd(bannerView: WMBannerView?) {
        if (bannerView != null) {
            bannerView.destroy()
            LogUtil.d("AdManager 横幅广告已销毁")
        }
    }
}
