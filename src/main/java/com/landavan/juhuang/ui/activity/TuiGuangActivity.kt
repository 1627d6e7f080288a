/*
 * Builds the promotion screen and wires its share actions. On start it loads the user profile,
 * builds three banner pages, then requests a share link and rebuilds the banner so each page's QR
 * code carries that link. The share, copy and banner-refresh paths all go through
 * requestShareLink, which allows only one request at a time. A request made while another is
 * pending is dropped without running its callback. The fields currentShareUrl, lastInCode and
 * bannerDataList hold the state that lets the banner be rebuilt after the link arrives.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.TuiGuangBannerAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.ShareLinkBean
import com.landavan.juhuang.bean.TuiGuangData
import com.landavan.juhuang.bean.UserInfoModule
import com.landavan.juhuang.databinding.ActivityTuiguangBinding
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.juhuang.utils.ImageUtil
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ClipboardUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 推广赚钱页面
 */
class TuiGuangActivity : BaseActivity<Questionsdiator>() {

    /**
     * Inflating the binding also calls setContentView, so the first access to binding, in
     * initialize, is what puts the layout on screen.
     */
    val binding by lazy {
        ActivityTuiguangBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Both lateinit fields are assigned only in initBanner; reading them before the first
     * initBanner call throws, which is why refreshBannerQrCode checks isInitialized first.
     */
    private lateinit var bannerAdapter: TuiGuangBannerAdapter
    private lateinit var bannerDataList: List<TuiGuangData>

    /** 分享链接请求中标记，防止重复请求 */
    private var isFetchingShareLink = false

    /** 邀请码缓存，用于二维码刷新 */
    private var lastInCode: String? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TuiGuangActivity::class.java))
        }
    }

    /** 当前分享链接（从接口获取） */
    private var currentShareUrl: String = ""

    /**
     * The super call runs first, so the transparent status bar set below is the setting that
     * stays.
     */
    override fun initStatusBar() {
        super.initStatusBar()
        // 透明状态栏
        BarUtils.transparentStatusBar(this)
    }

    /**
     * The click handlers are attached right away, before the profile request returns, so the user
     * can tap share or copy while the banner's own link request is still pending.
     */
    override fun initialize() {
        // 设置标题
        binding.mToolbar.setTitle("推广赚钱")
        binding.mToolbar.setTitleColor(android.graphics.Color.parseColor("#392448"))
        setupInviteHeader()

        // 获取用户信息并初始化 Banner
        fetchUserInfo()

        // 设置分享按钮事件
        setupShareEvents()
    }

    /**
     * The headline text is filled with a horizontal gradient from the first color to the second.
     * Setting the shader on the paint affects only this TextView's drawing.
     */
    private fun setupInviteHeader() {
        // 直接用 Shader 做文字渐变
        // post 确保视图测量完成后再获取文字宽度
        binding.tvInviteHeadline.post {
            val tv = binding.tvInviteHeadline
            // The gradient runs from x = 0 to the measured text width; with CLAMP, any pixel past
            // that width keeps the end color.
            val textWidth = tv.paint.measureText(tv.text.toString())
            val shader = android.graphics.LinearGradient(
                0f, 0f, textWidth, 0f,
                intArrayOf(
                    android.graphics.Color.parseColor("#E877AE"),
                    android.graphics.Color.parseColor("#FF797E")
                ),
                null,
                android.graphics.Shader.TileMode.CLAMP
            )
            tv.paint.shader = shader
            // Changing the paint's shader does not trigger a redraw, so the view is invalidated
            // explicitly.
            tv.invalidate()
        }
    }

    /**
     * 调用接口获取用户信息，初始化 Banner
     */
    private fun fetchUserInfo() {
        // The dialog is hidden in both onSuccess and onError.
        showLoadingDialog("加载中...")
        BizModel().getUserInfo().subscribe(object : RxObserver<GankBaseBean<UserInfoModule>>() {
            override fun onSuccess(data: GankBaseBean<UserInfoModule>) {
                hideLoadingDialog()
                
                // 打印完整的接口返回数据
                android.util.Log.d("TuiGuangActivity", "========== 接口返回数据 ==========")
                android.util.Log.d("TuiGuangActivity", "isSuccess: ${data.isSuccess}")
                android.util.Log.d("TuiGuangActivity", "code: ${data.code}")
                android.util.Log.d("TuiGuangActivity", "msg: ${data.message}")
                
                // On every outcome (success, a business failure or a request error) the banner is
                // built and the share link is requested. Only a successful response with data
                // supplies a non-null inCode.
                if (data.isSuccess()) {
                    val userInfo = data.data
                    android.util.Log.d("TuiGuangActivity", "userInfo: $userInfo")
                    
                    if (userInfo != null) {
                        android.util.Log.d("TuiGuangActivity", "user_id: ${userInfo.user_id}")
                        android.util.Log.d("TuiGuangActivity", "nick_name: ${userInfo.nick_name}")
                        android.util.Log.d("TuiGuangActivity", "invite_code: ${userInfo.invite_code}")
                        android.util.Log.d("TuiGuangActivity", "inCode: ${userInfo.inCode}")
                        android.util.Log.d("TuiGuangActivity", "cover: ${userInfo.cover}")
                        android.util.Log.d("TuiGuangActivity", "pid: ${userInfo.pid}")
                    } else {
                        android.util.Log.e("TuiGuangActivity", "userInfo is null")
                    }
                    
                    // 使用 inCode 初始化 Banner
                    val inCode: String? = userInfo?.inCode
                    android.util.Log.d("TuiGuangActivity", "最终使用的 inCode: $inCode")
                    // initBanner runs before the link request, so the first banner shows an empty
                    // QR link until the request completes and refreshBannerQrCode rebuilds it.
                    initBanner(inCode)
                    // 接口返回后立即请求分享链接，并在回调中刷新 Banner，使二维码使用真实链接
                    loadBannerShareLink()
                } else {
                    android.util.Log.e("TuiGuangActivity", "接口返回失败")
                    // 接口失败时也初始化本地 Banner
                    ToastUtils.showShort("获取用户信息失败")
                    // The share link is still requested on this path, and the banner is rebuilt
                    // with it when it arrives.
                    initBanner(null)
                    loadBannerShareLink()
                }
            }

            override fun onError(e: Throwable) {
                hideLoadingDialog()
                android.util.Log.e("TuiGuangActivity", "接口请求异常: ${e.message}", e)
                // 接口异常时也初始化本地 Banner
                ToastUtils.showShort("获取用户信息失败")
                initBanner(null)
                loadBannerShareLink()
            }
        })
    }

    /**
     * Fetches the share link and rebuilds the banner's QR code with it.
     */
    private fun loadBannerShareLink() {
        // If another share-link request is already pending, this call is dropped, and the banner
        // keeps its current QR link until some later call to this method succeeds.
        requestShareLink { shareUrl ->
            currentShareUrl = shareUrl
            refreshBannerQrCode()
        }
    }

    /**
     * 初始化 Banner
     * @param inCode 邀请码
     */
    private fun initBanner(inCode: String?) {
        // The code is stored so that refreshBannerQrCode can rebuild the pages with the same
        // inCode once the link changes.
        lastInCode = inCode
        bannerDataList = createBannerData(inCode)

        // 创建 Banner Adapter
        bannerAdapter = TuiGuangBannerAdapter(bannerDataList)

        // 设置 Banner
        binding.bannerView
            .setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
    }

    /**
     * 刷新 Banner 二维码，重新生成数据但不重新创建 Adapter
     * 用于分享链接回调后更新二维码
     */
    internal fun refreshBannerQrCode() {
        // Returns without doing anything if the link arrives before any banner was built, or if
        // the list is empty.
        if (!::bannerDataList.isInitialized) return
        if (bannerDataList.isEmpty()) return
        // 重新生成数据（链接已更新）
        bannerDataList = createBannerData(lastInCode)
        // 更新 Adapter 数据并刷新
        bannerAdapter.updateData(bannerDataList)
    }

    /**
     * 设置分享和操作事件
     */
    private fun setupShareEvents() {
        // 微信好友分享
        binding.llWechat.setOnClickListener {
            doShare(SHARE_MEDIA.WEIXIN)
        }

        // 朋友圈分享
        binding.llMoments.setOnClickListener {
            doShare(SHARE_MEDIA.WEIXIN_CIRCLE)
        }

        // 保存图片
        binding.llSaveImage.setOnClickListener {
            // The whole root view is captured after the share buttons and the toolbar are hidden,
            // so they are absent from the saved image. The finally block restores their earlier
            // visibility even if the capture or permission request throws.
            val root = binding.root

            // 使用 ImageUtil 获取截图
            // 截图时隐藏分享按钮区域和标题栏
            val originalDotsVisibility = binding.shareContainer.visibility
            val originalToolbarVisibility = binding.mToolbar.visibility
            try {
                binding.shareContainer.visibility = View.INVISIBLE
                binding.mToolbar.visibility = View.INVISIBLE
                val bitmap = ImageUtil.createBitmapFromView(root)
                // The bitmap is passed on with the activity; the permission request and the save
                // are handled there.
                DownloadPhotoUtil.requestPermission(getActivity(), bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showShort("保存失败：${e.message}")
            } finally {
                // 恢复原有的可见性
                binding.shareContainer.visibility = originalDotsVisibility
                binding.mToolbar.visibility = originalToolbarVisibility
            }
        }

        // 复制链接
        binding.llCopyLink.setOnClickListener {
            doCopyLink()
        }
    }

    /**
     * 执行分享（先获取真实链接再分享）
     */
    internal fun doShare(platform: SHARE_MEDIA) {
        // The link is requested again on every tap, not taken from currentShareUrl. If a request
        // is already pending, the tap does nothing.
        requestShareLink { shareUrl ->
            doShareInternal(platform, shareUrl)
        }
    }

    /**
     * If loading the launcher-icon thumbnail throws, the error is only printed, and the web link
     * is still shared without a thumbnail.
     */
    private fun doShareInternal(platform: SHARE_MEDIA, shareUrl: String) {
        val web = UMWeb(shareUrl)
        web.title = "指掌"
        web.description = "互联网第一零创平台，我的朋友都在玩"
        try {
            val thumb = UMImage(this, R.mipmap.ic_launcher)
            thumb.compressStyle = UMImage.CompressStyle.SCALE
            web.setThumb(thumb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each share outcome (result, error or cancel) is reported with a short toast; onStart
        // does nothing.
        ShareAction(this)
            .setPlatform(platform)
            .withMedia(web)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {}
                override fun onResult(platform: SHARE_MEDIA?) {
                    Toast.makeText(getContext(), "分享成功！", Toast.LENGTH_SHORT).show()
                }
                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    Toast.makeText(getContext(), "分享失败：${t?.message}", Toast.LENGTH_SHORT).show()
                }
                override fun onCancel(platform: SHARE_MEDIA?) {
                    Toast.makeText(getContext(), "分享取消", Toast.LENGTH_SHORT).show()
                }
            })
            .share()
    }

    /**
     * 执行复制连接（先获取真实链接再复制）
     */
    internal fun doCopyLink() {
        // The text is copied only after a successful link request. On failure, requestShareLink
        // shows its own toast and this callback does not run.
        requestShareLink { shareUrl ->
            ClipboardUtils.copyText(shareUrl)
            ToastUtils.showShort("链接已复制到剪贴板")
        }
    }

    /**
     * 从分享接口获取分享链接
     * @param onResult 获取到分享链接后的回调
     */
    private fun requestShareLink(onResult: (String) -> Unit) {
        // A single flag guards the request: calls made while it is true return at once, and it is
        // cleared in both onSuccess and onFailure.
        if (isFetchingShareLink) return
        isFetchingShareLink = true
        BizModel().getShareLink(0).subscribe(object : RxObserver<GankBaseBean<ShareLinkBean>>() {
            override fun onSuccess(data: GankBaseBean<ShareLinkBean>) {
                isFetchingShareLink = false
                // Only a successful response whose shortUrl is neither null nor empty is accepted.
                // For example, a success with an empty shortUrl goes to the else branch and shows
                // the failure toast.
                if (data.isSuccess && data.data?.shortUrl.isNullOrEmpty().not()) {
                    // 使用服务器返回的 shortUrl 作为分享链接（同时用于截图二维码和复制）
                    currentShareUrl = data.data.shortUrl
                    android.util.Log.d("TuiGuangActivity", "分享链接获取成功: ${data.data.shortUrl}")
                    onResult(data.data.shortUrl)
                } else {
                    android.util.Log.w("TuiGuangActivity", "分享链接接口未返回有效数据: ${data.message}")
                    ToastUtils.showShort("分享链接获取失败，请重试")
                }
            }
            override fun onFailure(error: ErrorBean) {
                // The super call runs first; then the flag is cleared so that later taps can
                // request again.
                super.onFailure(error)
                isFetchingShareLink = false
                android.util.Log.e("TuiGuangActivity", "分享链接获取失败: ${error.msg()}")
                ToastUtils.showShort("分享链接获取失败，请重试")
            }
        })
    }

    /**
     * 朋友圈分享
     */
    private fun shareToMoments(view: View) {
        ToastUtils.showShort("朋友圈分享功能将由用户自行实现")
    }

    /**
     * 保存图片
     */
    private fun saveImage(view: View) {
        ToastUtils.showShort("保存图片功能将由用户自行实现")
    }

    /**
     * 构建 Banner 数据源
     */
    private fun createBannerData(inCode: String?): List<TuiGuangData> {
        // Profile data for the pages comes from JsonUtils.getNewUser(), not from the response
        // handled in fetchUserInfo. Each page puts user_id into inviteCode, and uses an empty
        // string when cover is null.
        val dataList = mutableListOf<TuiGuangData>()

        // 获取用户信息
        val initNewUser = JsonUtils.getNewUser()
        val userId = initNewUser.user_id
        val userName = initNewUser.nick_name
        val avatar = initNewUser.cover ?: ""

        // 第1屏
        dataList.add(
            TuiGuangData(
                slogan1 = "悄悄做副业",
                slogan2 = "半年后惊艳所有人",
                description = "扫码立享更多惊喜",
                amountLabel = "每天最高领",
                amount = "88",
                mascotResId = R.mipmap.tuiguang01,
                avatarUrl = avatar,
                nickname = userName,
                inviteCode = userId,
                qrCodeUrl = currentShareUrl,
                inCode = inCode
            )
        )

        // 第2屏
        dataList.add(
            TuiGuangData(
                slogan1 = "邀请好友",
                slogan2 = "双方各得奖励",
                description = "每邀请一位好友，奖励立即到账",
                amountLabel = "好友奖励",
                amount = "50",
                mascotResId = R.mipmap.tuiguang02,
                avatarUrl = avatar,
                nickname = userName,
                inviteCode = userId,
                qrCodeUrl = currentShareUrl,
                inCode = inCode
            )
        )

        // 第3屏
        dataList.add(
            TuiGuangData(
                slogan1 = "分享推广",
                slogan2 = "躺赚不是梦",
                description = "朋友圈分享，躺着也能赚",
                amountLabel = "推广奖励",
                amount = "66",
                mascotResId = R.mipmap.tuiguang03,
                avatarUrl = avatar,
                nickname = userName,
                inviteCode = userId,
                qrCodeUrl = currentShareUrl,
                inCode = inCode
            )
        )

        return dataList
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_tuiguang;
    }

    private fun shareToWechat(view: View) {

    }

}
