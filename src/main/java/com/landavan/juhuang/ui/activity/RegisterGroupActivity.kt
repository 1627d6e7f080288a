/*
 * Runs the login screen and lets nothing else start until an update check has settled. The update
 * observer sets needUpdate, and the click handlers set here and the WeChat pre-check all stop
 * early while it is true. WeChat login has three steps: preWeixinLogin on the mediator returns an
 * appId and state, startWeChatAuth sends the auth request, and wechatAuthCallback takes the code
 * delivered under message id 1001 and calls performWeixinLogin. A pid from Umeng links is stored
 * under INCODE in the INCODEDATA preferences and read back as the pid for each login request.
 * Successful WeChat or SMS login starts HomeActivity and finishes this screen.
 */
package com.landavan.juhuang.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.databinding.ActivityRegisterGroupBinding
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.dialog.CodeLoginDialog
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.dialog.UpdateDialog
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.lib_network.RiskControlDialogManager
import com.landavan.lib_network.state.observeRequest
import com.landavan.lib_util.AppInfoUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_util.utilcode.util.UiMessageUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener

/**
 * mMediator is an MVVMLoginediator. Its preWeixinLogin, weixinLogin and smsTestLogin calls report
 * back only through the lambdas passed here, so each flow's next step runs inside those callbacks.
 */
class RegisterGroupActivity : BaseActivity<MVVMLoginediator>() {

    companion object {
        /**
         * Starts the screen without the pre_xiaohao_result extra, so handlePreXiaohaoExtra returns
         * at once.
         */
        fun start(context: Context) {
            val intent = Intent(context, RegisterGroupActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * The extra key matches EXTRA_PRE_XIAOHAO_RESULT. A non-empty value makes the screen call
         * registerVipLogin once the update check lets initialization continue; an empty string is
         * ignored.
         */
        fun start(context: Context, preXiaohaoResult: String) {
            val intent = Intent(context, RegisterGroupActivity::class.java)
                .putExtra("pre_xiaohao_result", preXiaohaoResult)
            context.startActivity(intent)
        }
    }

    /**
     * Starts false and is set true in initAfterUpdateCheck. toggleAgreement flips it and keeps the
     * check icon in step, but checkAgreement does not read it.
     */
    var agreeMent = false
    /**
     * Becomes true only in the success branch of the page-load pre-check.
     */
    private var isPreWeixinLoginSuccess = false
    /**
     * Holds the time of the last accepted WeChat click only, since rejected clicks return before
     * this is updated. With a 3000 ms interval, clicks at 10000 and 12500 ms differ by 2500, so
     * the second is dropped; a click at 13000 ms would pass.
     */
    var lastWechatClickTime = 0L
    val wechatClickInterval = 3000L
    /**
     * Rebuilt on each successful preWeixinLogin in the click and invite-code flows.
     * startWeChatAuth refuses to run while it is null.
     */
    var weChatApi: IWXAPI? = null
    /**
     * Comes from the latest click or invite-code pre-login, not from the page-load pre-check.
     * wechatAuthCallback rejects an arriving code while this is still empty.
     */
    var weixinState = ""
    /**
     * The same id registers wechatAuthCallback in initialize and removes it in onDestroy, so both
     * calls must use this value.
     */
    private val WECHAT_AUTH_MSG_ID = 1001
    /**
     * These two are filled only by the page-load pre-check. The click flow asks for a fresh appId
     * and state instead of reusing them.
     */
    private var cachedWeixinAppId = ""
    private var cachedWeixinState = ""
    /**
     * Set by submitInviteCode and sent to weixinLogin whenever it is non-empty. It stays set for
     * later login attempts in the same activity instance.
     */
    private var cachedInviteCode = ""
    private var cachedWeixinCode = ""
    // 更新检查状态，防止需要更新时执行任何其他接口请求
    var needUpdate = false
    
    /**
     * Handles only message 1001. The pid is read when the code arrives, so a pid saved by a Umeng
     * link after the click is still used. Empty pid or invite code is turned into null rather than
     * passed as "".
     */
    private val wechatAuthCallback = UiMessageUtils.UiMessageCallback { message ->
        if (message.id == WECHAT_AUTH_MSG_ID) {
            val code = message.getObject().toString()
            if (code.isNotEmpty()) {
                Log.d("WeChatLogin", "授权成功，code=$code")
                // 微信回调后继续走登录流程，把 code 缓存后进入登录逻辑
                cachedWeixinCode = code
                if (weixinState.isEmpty()) {
                    showMessage("state 缺失，请重试")
                    return@UiMessageCallback
                }
                val finalPid = SPUtils.getInstance("INCODEDATA").getString("INCODE").takeIf { it.isNotEmpty() }
                val finalInviteCode = cachedInviteCode.takeIf { it.isNotEmpty() }
                performWeixinLogin(code, weixinState, finalPid, finalInviteCode)
            } else {
                showMessage("微信授权失败：无效code")
            }
        }
    }

    var preXiaohaoResult = ""
    private val EXTRA_PRE_XIAOHAO_RESULT = "pre_xiaohao_result"
    /**
     * The first access to binding inflates the layout and sets it as the content view, so this
     * line does the inflation.
     */
    override fun bindContentView() {
        setContentView(binding.root)
    }

    val binding: ActivityRegisterGroupBinding by lazy {
        ActivityRegisterGroupBinding.inflate(layoutInflater).also { setContentView(it.root) }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_register_group
    }

    // 切换协议勾选状态
    private fun toggleAgreement() {
        agreeMent = !agreeMent
        binding.ivAgreementCheck.isSelected = agreeMent
    }

    /**
     * Runs the base status bar setup first, then makes the bar transparent over it.
     */
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * Order matters here. uMeng hands the launch intent's link data to the Umeng listener first.
     * The update check then runs asynchronously. The agreement, privacy and code-login listeners
     * are set at once, while the WeChat button listener is set only in initAfterUpdateCheck.
     */
    override fun initialize() {
        uMeng()
        // 加载应用图标并设置圆角
        Glide.with(this)
            .load(R.mipmap.ic_launcher)
            .apply(
                RequestOptions.bitmapTransform(
                    RoundedCorners(
                        // dp 转 px
                        (14 * resources.displayMetrics.density).toInt()
                    )
                )
            )
            .into(binding.ivAppLogo)

        // 设置随机收益金额
        setRandomEarnings()

        // 首先检查更新状态
        mMediator.fetchUpdateInfo()
        
        // 观察更新接口数据
        mMediator.updateInfoData.observeRequest(this) { val request = this
            request.onSuccess { updateInfo ->
                updateInfo?.let { info ->
                    // 比较版本号
                    val currentVersionCode = AppInfoUtils.getVersionCode(this@RegisterGroupActivity)
                    // A server version_code above the installed one, for example 12 against 11,
                    // sets needUpdate and shows UpdateDialog. In that case initAfterUpdateCheck
                    // never runs, so the WeChat button gets no click listener. 11 against 11
                    // continues normally.
                    if (info.version_code > currentVersionCode) {
                        LogUtil.d("RegisterGroupActivity", "需要更新，不执行任何其他接口请求")
                        needUpdate = true
                        // 显示更新弹窗
                        val updateDialog = UpdateDialog(this@RegisterGroupActivity, info)
                        updateDialog.show()
                        // 不执行 initAfterUpdateCheck()，因为所有操作都应该中断
                    } else {
                        // 不需要更新，继续执行其他初始化方法
                        initAfterUpdateCheck()
                    }
                } ?: run {
                    // 没有更新信息，继续执行其他初始化方法
                    initAfterUpdateCheck()
                }
            }
            // A failed update check does not block the page; initialization goes on as if no
            // update were needed.
            request.onFailure { error ->
                LogUtil.e("RegisterGroupActivity", "检查更新失败: ${error.msg()}")
                // 更新检查失败，继续执行其他初始化方法
                initAfterUpdateCheck()
            }
        }
        
        // 注册微信授权回调监听
        UiMessageUtils.getInstance().addListener(
            WECHAT_AUTH_MSG_ID,
            wechatAuthCallback
        )

        // 用户协议点击事件
        binding.tvUserAgreement.setOnClickListener {
            // 如果需要更新，不执行任何接口请求
            if (needUpdate) {
                LogUtil.d("RegisterGroupActivity", "需要更新，忽略用户协议点击")
                return@setOnClickListener
            }
            // 获取用户协议内容并显示弹窗
            fetchWenanWithKey("xieyi") { content ->
                if (content != null) {
                    ContactServiceDialog(
                        this@RegisterGroupActivity,
                        content,
                        "用户协议"
                    ).show()
                } else {
                    ToastUtils.showShort("获取用户协议失败")
                }
            }
        }

        // 隐私政策点击事件
        binding.tvPrivacyPolicy.setOnClickListener {
            // 如果需要更新，不执行任何接口请求
            if (needUpdate) {
                LogUtil.d("RegisterGroupActivity", "需要更新，忽略隐私政策点击")
                return@setOnClickListener
            }
            // 获取隐私政策内容并显示弹窗
            fetchWenanWithKey("yinsi") { content ->
                if (content != null) {
                    ContactServiceDialog(
                        this@RegisterGroupActivity,
                        content,
                        "隐私政策"
                    ).show()
                } else {
                    ToastUtils.showShort("获取隐私政策失败")
                }
            }
        }

        // 验证码登录点击事件
        binding.btnCodeLogin.setOnClickListener {
            // 如果需要更新，不执行任何接口请求
            if (needUpdate) {
                LogUtil.d("RegisterGroupActivity", "需要更新，忽略验证码登录点击")
                return@setOnClickListener
            }
            LogUtil.d("RegisterGroupActivity", "点击验证码登录")
            showCodeLoginDialog()
        }
        
        // 设置调试用测试登录按钮
        setupDebugTestLoginButton()
        
        // 隐藏验证码登录按钮
        binding.btnCodeLogin.visibility = View.INVISIBLE
        
        // 应用图标点击事件
        binding.ivAppIcon.setOnClickListener {
            if (checkAgreement()) {
                // 如果需要更新，不执行任何接口请求
                if (needUpdate) {
                    LogUtil.d("RegisterGroupActivity", "需要更新，忽略果园登录点击")
                    return@setOnClickListener
                }
            }
        }
        
        // 设置调试用的应用图标点击功能
        setupDebugAppIconClick(needUpdate) { checkAgreement() }
    }

    // 调试入口：调用 guaLogin 登录
    internal fun iconDebugLoginAction(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        (mMediator as? MVVMLoginediator)?.guaLogin(
            onSuccess = onSuccess,
            onError = onError
        )
    }
    
    /**
     * 更新检查完成后的其他初始化方法
     * 只有在不需要更新时才执行
     */
    fun initAfterUpdateCheck() {
        LogUtil.d("RegisterGroupActivity", "更新检查通过，开始初始化")
        // 默认已同意用户协议
        agreeMent = true
        binding.ivAgreementCheck.isSelected = agreeMent
        
        // 页面初始化时预检查微信登录状态
        preCheckWeixinLogin()
        
        // 微信登录按钮点击事件
        binding.btnWechatLogin.setOnClickListener {
            // 如果需要更新，不执行任何接口请求
            if (needUpdate) {
                LogUtil.d("RegisterGroupActivity", "需要更新，忽略微信登录点击")
                return@setOnClickListener
            }
            
            // 确保只在用户主动点击时调用
            if (!checkAgreement()) return@setOnClickListener
            // 防抖检查
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastWechatClickTime < wechatClickInterval) {
                LogUtil.d("RegisterGroupActivity", "微信登录按钮点击过快，已拦截")
                return@setOnClickListener
            }
            lastWechatClickTime = currentTime
            // 显示 loading
            showLoadingDialog()
            // 从缓存中获取 pid 参数
            val finalPid = SPUtils.getInstance("INCODEDATA").getString("INCODE").takeIf { it.isNotEmpty() }
            // 标记在登录页
            RiskControlDialogManager.setInLoginPage(true, false)
            mMediator.preWeixinLogin(
                pid = finalPid,
                onResult = { appId, state ->
                    RiskControlDialogManager.setInLoginPage(false, false)
                    hideLoadingDialog()
                    weixinState = state
                    weChatApi = WXAPIFactory.createWXAPI(this@RegisterGroupActivity, appId, true).apply {
                        registerApp(appId)
                    }
                    startWeChatAuth(state, appId)
                },
                onError = { message, statusCode ->
                    val has1516 = RiskControlDialogManager.hasReceived1516InLoginPage()
                    RiskControlDialogManager.setInLoginPage(false, false)
                    hideLoadingDialog()
                    LogUtil.e("RegisterGroupActivity123", "微信登录失败: $message, 状态码: $statusCode, 是否1516: $has1516")
                    // 特殊处理 533 状态码：用户点击登录返回 533 时弹出邀请码弹窗
                    if (statusCode == 533) {
                        LogUtil.d("RegisterGroupActivity", "收到 533 状态码，显示邀请码弹窗")
                        showInviteCodeDialog()
                    } else if (has1516) {
                        // 在登录页收到 1516，禁用按钮
                        binding.btnWechatLogin.isEnabled = false
                        binding.btnWechatLogin.alpha = 0.5f
                        LogUtil.d("RegisterGroupActivity", "用户点击返回 1516，已弹窗并禁用按钮")
                    } else {
                        // 其他错误，保持按钮可用
                        LogUtil.d("RegisterGroupActivity", "非 1516 错误，按钮保持可用")
                    }
                }
            )
        }
        // 处理预小号检测结果，若有则登录
        handlePreXiaohaoExtra(intent)
    }

    private fun setRandomEarnings() {
        try {
            // The range is inclusive, so values run from 400 to 999. If anything throws, the catch
            // shows "500".
            val randomAmount = (400..999).random()
            setEarningsText(randomAmount.toString())
            LogUtil.d("RegisterGroupActivity", "设置随机收益金额: ${randomAmount}元")
        } catch (e: Exception) {
            LogUtil.e("RegisterGroupActivity", "设置随机收益金额失败: ${e.message}")
            setEarningsText("500")
        }
    }

    private fun setEarningsText(amount: String) {
        // If tvEarnings is null, the text is left unchanged.
        val tv = binding.tvEarnings ?: return
        val spannable = SpannableString("${amount}元")
        val textSizePx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics
        ).toInt()
        // The span starts at amount.length, so only the trailing 元 is drawn at 18 sp. For "637元"
        // the span covers index 3 to 4, and the digits keep the TextView's own size.
        spannable.setSpan(
            AbsoluteSizeSpan(textSizePx),
            amount.length,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The Long literal is converted to an Int that keeps the same ARGB bits.
        tv.setTextColor(0xFFF572D2.toInt())
        tv.text = spannable
    }
    /**
     * 预检查微信登录状态
     * 页面初始化时立即调用，检查用户登录状态
     */
    private fun preCheckWeixinLogin() {
        // 如果需要更新，不执行任何接口请求
        if (needUpdate) {
            LogUtil.d("RegisterGroupActivity", "需要更新，跳过微信预登录接口")
            return
        }
        LogUtil.d("RegisterGroupActivity", "开始预检查微信登录")
        
        // 默认禁用微信登录按钮，直到预检查完成
        binding.btnWechatLogin.isEnabled = false
        binding.btnWechatLogin.alpha = 0.5f
        
        val finalPid = SPUtils.getInstance("INCODEDATA").getString("INCODE").takeIf { it.isNotEmpty() }
        RiskControlDialogManager.setInLoginPage(true, true)
        mMediator.preWeixinLogin(
            pid = finalPid,
            onResult = { appId, state ->
                // 预检查成功逻辑，按钮可点击
                RiskControlDialogManager.setInLoginPage(false, false)
                cachedWeixinAppId = appId
                cachedWeixinState = state
                isPreWeixinLoginSuccess = true
                // 启用微信登录按钮
                binding.btnWechatLogin.isEnabled = true
                binding.btnWechatLogin.alpha = 1f
        LogUtil.d("RegisterGroupActivity", "预检查成功，登录按钮已启用")
            },
            onError = { message, statusCode ->
                // 预检查失败逻辑，记录错误但不阻止用户点击
                RiskControlDialogManager.setInLoginPage(false, false)
                LogUtil.e("RegisterGroupActivity", "预检查失败: $message, 状态码: $statusCode")
                // 即使预检查失败，也启用按钮，允许用户点击进行登录
                binding.btnWechatLogin.isEnabled = true
                binding.btnWechatLogin.alpha = 1f
                LogUtil.d("RegisterGroupActivity", "预检查完成（失败），登录按钮已启用，允许用户点击")
            }
        )
    }
    /**
     * 显示邀请码弹窗
     */
    fun showInviteCodeDialog() {
        showTugongziInviteCodeDialog()
    }
    
    /**
     * 显示邀请码弹框（dialog_tugongzi_invite_code.xml）
     */
    private fun showTugongziInviteCodeDialog() {
        try {
            val dialog = Dialog(this, R.style.TransparentDialog)
            dialog.setContentView(R.layout.dialog_tugongzi_invite_code)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            
            val etInviteCode = dialog.findViewById<EditText>(R.id.etInviteCode)
            val btnConfirm = dialog.findViewById<TextView>(R.id.btnInviteCodeConfirm)
            val btnCancel = dialog.findViewById<TextView>(R.id.btnInviteCodeCancel)
            
            // 确定按钮
            btnConfirm.setOnClickListener {
                val inviteCode = etInviteCode.text.toString().trim()
                
                // Input is trimmed first, so "   " counts as empty and is rejected.
                if (inviteCode.isEmpty()) {
                    ToastUtils.showShort("邀请码不能为空")
                    return@setOnClickListener
                }
                
                // 提交邀请码并执行微信登录
                submitInviteCode(inviteCode) {
                    dialog.dismiss()
                }
            }
            
            // 取消按钮
            btnCancel.setOnClickListener {
                dialog.dismiss()
            }
            
            // Gives the dialog a transparent window and centers it at its content size.
            dialog.window?.let { window ->
                window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
                val lp = window.attributes
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = lp
            }
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("RegisterGroupActivity", "显示邀请码弹窗异常: ${e.message}")
        }
    }
    
    /**
     * 提交邀请码
     */
    private fun submitInviteCode(inviteCode: String, dismissDialog: () -> Unit) {
        // The invite code is cached before the request. It is not sent here; wechatAuthCallback
        // later passes it to weixinLogin. Errors from this request are shown as a toast.
        cachedInviteCode = inviteCode
        LogUtil.d("RegisterGroupActivity", "用户输入邀请码: $inviteCode")
        
        // 在获取到邀请码后提交一遍preWeixinLogin
        val finalPid = SPUtils.getInstance("INCODEDATA").getString("INCODE").takeIf { it.isNotEmpty() }
        showLoadingDialog()
        mMediator.preWeixinLogin(
            pid = finalPid,
            onResult = { appId, state ->
                hideLoadingDialog()
                weixinState = state
                weChatApi = WXAPIFactory.createWXAPI(this@RegisterGroupActivity, appId, true).apply {
                    registerApp(appId)
                }
                // 关闭弹窗
                dismissDialog()
                // 启动微信授权
                startWeChatAuth(state, appId)
            },
            onError = { message, statusCode ->
                hideLoadingDialog()
                LogUtil.e("RegisterGroupActivity", "填写邀请码后 preWeixinLogin 失败: $message, 状态码: $statusCode")
                ToastUtils.showShort(message)
            }
        )
    }
    
    /**
     * 执行微信登录
     * @param inviteCode 邀请码，可以是null
     */
    private fun performWeixinLogin(code: String, state: String, pid: String?, inviteCode: String?) {
        // On status 533 the invite dialog opens again, which starts a new pre-login and auth
        // round. Other errors are only logged.
        mMediator.weixinLogin(
            code = code,
            state = state,
            pid = pid,
            inviteCode = inviteCode,
            onSuccess = {
                HomeActivity.Companion.start(context)
                finish()
            },
            onError = { message, statusCode ->
                LogUtil.e("RegisterGroupActivity", "微信登录失败: $message, 状态码: $statusCode")
                // 特殊处理 533 状态码：用户点击登录返回 533 时弹出邀请码弹窗
                if (statusCode == 533) {
                    LogUtil.d("RegisterGroupActivity", "微信登录返回 533，显示邀请码弹窗")
                    showInviteCodeDialog()
                }
            }
        )
    }
    
    /**
     * 开始微信授权
     */
    fun startWeChatAuth(state: String, appId: String) {
        // Needs a weChatApi from an earlier successful pre-login and an installed WeChat app. If
        // sendReq returns false, a toast is shown. wechatAuthCallback is where this screen takes
        // the code delivered under id 1001.
        val api = weChatApi ?: run {
            showMessage("微信未初始化")
            return
        }
        if (!api.isWXAppInstalled) {
            showMessage("请先安装微信客户端")
            return
        }
        val authReq = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        }
        val success = api.sendReq(authReq)
        if (!success) {
            showMessage("微信授权请求失败")
        }
    }

    /**
     * The listener is removed before super.onDestroy, so message 1001 no longer reaches this
     * instance after it is destroyed.
     */
    override fun onDestroy() {
        // 移除微信授权回调监听
        UiMessageUtils.getInstance().removeListener(
            WECHAT_AUTH_MSG_ID,
            wechatAuthCallback
        )
        super.onDestroy()

    }

    // 新的 Intent 到达时处理预小号检测结果
    override fun onNewIntent(intent: Intent) {
        // Replacing intent makes later getIntent calls, such as in uMeng, see the new intent
        // before its extra is handled.
        super.onNewIntent(intent)
        this.intent = intent
        handlePreXiaohaoExtra(intent)
    }

    // 友盟深度链接处理
    fun uMeng() {
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), umlinkAdapter)
    }
    private fun handlePreXiaohaoExtra(intent: Intent?) {
        // Nothing happens if the extra is missing or empty. Otherwise the value is stored, a "登陆中"
        // loading dialog is shown, and registerVipLogin is called with true.
        val result = intent?.getStringExtra(EXTRA_PRE_XIAOHAO_RESULT) ?: return
        if (result.isEmpty()) return
        preXiaohaoResult = result
        showLoadingDialog("登陆中")
        mMediator.registerVipLogin(preXiaohaoResult, true)

    }
    /**
     * 统一的消息提示工具
     */
    fun showMessage(text: String) {
        // Shows a centered, dark-mode toast, unlike the plain ToastUtils.showShort calls
        // elsewhere.
        ToastUtils.make()
            .setMode("dark")
            .setGravity(Gravity.CENTER, 0, 0)
            .show(text)
    }

    // 协议检查，始终返回true
    fun checkAgreement(): Boolean {
        // Because this returns true, every `if (!checkAgreement()) return` guard in this file lets
        // execution continue.
        return true
    }

    /**
     * 显示验证码登录弹窗
     */
    fun showCodeLoginDialog() {
        if (!checkAgreement()) return
        try {
            val dialog = CodeLoginDialog(this, { phoneNumber, verificationCode, recommenderId, dismissDialog ->
                LogUtil.d("RegisterGroupActivity", "验证码登录：手机号=$phoneNumber, 验证码=$verificationCode, 推荐人ID=$recommenderId")
                
                // 获取推荐人ID：如果未填写，从缓存的pid中获取
                val finalRecommenderId = if (TextUtils.isEmpty(recommenderId)) {
                    SPUtils.getInstance("INCODEDATA").getString("INCODE").takeIf { it.isNotEmpty() } ?: ""
                } else {
                    recommenderId
                }
                
                // 调用手机号登录接口
                (mMediator as MVVMLoginediator).smsTestLogin(
                    phone = phoneNumber,
                    code = verificationCode,
                    pid = finalRecommenderId,
                    onSuccess = {
                        dismissDialog()
                        HomeActivity.start(this@RegisterGroupActivity)
                        finish()
                    },
                    onError = { message ->
                    }
                )
            })
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * 获取文案内容
     * @param key 文案key，如 "xieyi"(用户协议), "yinsi"(隐私政策), "kefu"(客服)
     * @param callback 回调，返回文案内容，失败时返回null
     */
    fun fetchWenanWithKey(key: String, callback: (String?) -> Unit) {
        // The callback gets null when the response is not successful, when the request fails, when
        // the matching field is null, or when the key is not xieyi, yinsi or kefu. super.onFailure
        // runs before logging.
        BizModel().wenanAll(key).subscribe(object :
            RxObserver<GankBaseBean<XieyiBean>>() {
            override fun onSuccess(response: GankBaseBean<XieyiBean>) {
                if (response.isSuccess()) {
                    val data = response.data
                    val content = when(key) {
                        "xieyi" -> data?.xieyi
                        "yinsi" -> data?.yinsi
                        "kefu" -> data?.kefu
                        else -> null
                    }
                    callback(content)
                } else {
                    callback(null)
                }
            }

            override fun onFailure(error: com.landavan.lib_network.ErrorBean) {
                super.onFailure(error)
                LogUtil.e("RegisterGroupActivity", "获取${key}文案失败: ${error.msg()}")
                callback(null)
            }
        })
    }
    /**
     * A pid is saved to INCODEDATA only when it is present and non-empty. The != null check comes
     * first because toString on a missing value gives "null".
     */
    val umlinkAdapter: UMLinkListener = object : UMLinkListener{
        override fun onLink(pagePath: String, params: HashMap<String, String>) {
            if (pagePath.isNotEmpty()){
            }
            if (params.isNotEmpty()){
                ToastUtils.showShort(params["pid"].toString())
                if ( params["pid"] != null && params["pid"].toString()!="") {
                    SPUtils.getInstance("INCODEDATA").put("INCODE", params["pid"].toString())
                }
            }
        }

        override fun onInstall(params: HashMap<String, String>, uri: Uri) {
            // When both inputs are empty, the callback returns here. A non-empty uri is handled as a link.
            if (params.isEmpty() && uri.toString().isEmpty()){
                return
            }
            // The pid handling matches onLink: it shows the value in a toast and saves it when it
            // is non-null and non-empty.
            if (params.isNotEmpty()){
                ToastUtils.showShort(params["pid"].toString())
                Log.e("inCode22222", params["pid"].toString())
                if ( params["pid"] != null&& params["pid"].toString()!="") {
                    SPUtils.getInstance("INCODEDATA").put("INCODE", params["pid"].toString())
                }
            }
            // The URI is passed back to handleUMLinkURI with this same adapter as listener.
            if (uri.toString().isNotEmpty()){
                MobclickLink.handleUMLinkURI(this@RegisterGroupActivity, uri, umlinkAdapter)
            }
        }

        override fun onError(error: String) {
        }
    }
}
