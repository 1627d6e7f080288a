/*
 * Runs a withdrawal screen: it reads the withdrawal type from the launching Intent, requests the
 * account and withdraw dashboards, and renders the balance plus one amount grid per payout channel
 * from the returned withdraws map. Picking an amount stores one method label and one amount in
 * shared fields and clears the other grids; later LiveData results chain a withdrawal through
 * real-name entry, a tax quote and a tax agreement before postWithdraw is sent. Channel binding is
 * driven by bind-check responses: WeChat login or transfer authorization through the WeChat SDK,
 * backed by a polling coroutine and a waiting dialog, and Alipay through OpenAuthTask or a manual
 * form. WeChat outcomes reach the screen as UiMessageUtils messages whose listeners are added in
 * initObservers and removed in onDestroy. A marquee of randomly generated entries scrolls on a
 * main-thread Handler.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.OpenAuthTask
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.WithdrawMarqueeAdapter
import com.landavan.juhuang.adapter.WithdrawMarqueeItem
import com.landavan.juhuang.adapter.WithdrawV2AmountAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.ShuiModule
import com.landavan.juhuang.bean.WithdrawBindCheckResponse
import com.landavan.juhuang.bean.WithdrawDashboardResponse
import com.landavan.juhuang.databinding.ActivityWithdrawV2Binding
import com.landavan.juhuang.ui.dialog.AlipayBindDialog
import com.landavan.juhuang.ui.dialog.BindWXDialog
import com.landavan.juhuang.ui.dialog.RealnameDialog
import com.landavan.juhuang.ui.dialog.TaxAgreementDialog
import com.landavan.juhuang.ui.mediator.WithdrawV2Mediator
import com.landavan.juhuang.utils.UriUtil
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.ktxutil.click
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_util.utilcode.util.UiMessageUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URLEncoder
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 新版提现页 Activity
 */
class WithdrawV2Activity : BaseActivity<WithdrawV2Mediator>() {

    /**
     * The two message ids decide which UiMessageUtils listener registered in initObservers reacts
     * to a posted message, and the extra key is shared by start and initialize.
     */
    companion object {
        private const val EXTRA_WITHDRAWAL_TYPE = "withdrawal_type"
        private const val WECHAT_AUTH_MSG_ID = 1001
        private const val WECHAT_TRANSFER_AUTH_MSG_ID = 1002
        
        /**
         * withdrawalType defaults to 1 here and initialize reads it back with the same default of
         * 1, so a caller that omits it gets the 金币提现 title and the plain coin balance.
         */
        fun start(context: Context, withdrawalType: Int = 1) {
            val intent = Intent(context, WithdrawV2Activity::class.java)
            intent.putExtra(EXTRA_WITHDRAWAL_TYPE, withdrawalType)
            context.startActivity(intent)
        }
    }
    
    /**
     * Built on first access, which is the first line of initialize that touches a view; the cast
     * throws there if the factory produces a different binding type.
     */
    val binding by lazy { WithdrawV2BindingFactory(this)() as ActivityWithdrawV2Binding }
    
    /**
     * handleAmountClick sets at most one of these three amounts and nulls the other two, so the
     * observers pick the amount by currentSelectedMethod or by taking the first non-null WeChat
     * amount.
     */
    internal var selectedWechatAmount: Double? = null
    internal var selectedWechatOfficialAmount: Double? = null
    internal var selectedAlipayAmount: Double? = null
    /**
     * Holds one of the labels 微信, 微信官方, 支付宝 or 银行卡 set by handleAmountClick; before any click it
     * is 微信 while every amount is still null, so the tax branches see a WeChat method with no
     * amount.
     */
    internal var currentSelectedMethod: String = "微信"
    // 提现类型：1 金币提现 2 佣金提现 3 系统奖励提现
    internal var withdrawalType: Int = 1

    // 提现时提交的 withdrawal_channel（由 updateWithdrawMethods 根据后端数据写入）
    internal var wechatOfficialChannel: Int = 2
    /**
     * Overwritten by updateWithdrawMethods only when the backend sends a positive
     * withdrawal_channel; otherwise the fallback is 1, matching this initial value.
     */
    internal var wechatChannel: Int = 1

    // 各渠道是否已绑定（由 updateWithdrawMethods 写入）
    private var wechatHasBind: Boolean = false
    private var wechatOfficialHasBind: Boolean = false
    private var alipayHasBind: Boolean = false
    
    /**
     * initialize runs initAdapters before initObservers and loadData, so these are assigned by the
     * time dashboard data is rendered or an amount is clicked.
     */
    private lateinit var wechatAmountAdapter: WithdrawV2AmountAdapter
    private lateinit var wechatOfficialAmountAdapter: WithdrawV2AmountAdapter
    private lateinit var alipayAmountAdapter: WithdrawV2AmountAdapter
    private lateinit var bankCardAmountAdapter: WithdrawV2AmountAdapter
    /**
     * Kept so a second tax quote can dismiss the previous dialog before a new one replaces it.
     */
    private var taxAgreementDialog: TaxAgreementDialog? = null
    /**
     * Kept so the realname result observer can dismiss the dialog once the server accepts the
     * submission.
     */
    private var realnameDialog: RealnameDialog? = null
    /**
     * Written only when a bind-check response carries a non-empty out_authorization_no, so an
     * earlier value survives responses that omit it.
     */
    private var pendingOutAuthorizationNo: String? = null

    // 微信转账授权结果轮询状态
    private var isPollingBindCheck: Boolean = false
    /**
     * Owned by startBindCheckPolling and cancelled by stopBindCheckPolling; onDestroy stops it so
     * no bind-check request is issued after the screen is gone.
     */
    private var bindCheckPollingJob: Job? = null
    private var authPendingDialog: AlertDialog? = null
    /**
     * Set true only after the transfer-authorization request is handed to WeChat; an AUTH_PENDING
     * status while this is false is treated as abnormal and ends the flow.
     */
    private var hasLaunchedTransferAuth: Boolean = false
    private var bindWXDialog: BindWXDialog? = null
    private var wechatAuthCallback: UiMessageUtils.UiMessageCallback? = null
    /**
     * Gate for the WECHAT_AUTH_MSG_ID listener: messages are ignored unless this is true, and the
     * listener clears it on the first message so one launch yields at most one weixinBind call.
     */
    private var isWaitingBindWechatCallback: Boolean = false
    /**
     * The state returned by preWeixinBind, sent together with the login code to weixinBind; a
     * missing value makes the listener show a retry toast instead of binding.
     */
    private var bindWeixinState: String? = null
    private var hasRequestedWechatBindCheck: Boolean = false
    private var transferAuthCallback: UiMessageUtils.UiMessageCallback? = null
    
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }
    
    /**
     * Order matters here: withdrawalType must be read before the title is chosen and before
     * loadData sends it, adapters must exist before dashboards are rendered into them, and the
     * observers are attached before loadData fires the requests.
     */
    override fun initialize() {
        // 从 Intent 获取提现类型
        withdrawalType = intent.getIntExtra(EXTRA_WITHDRAWAL_TYPE, 1)

        // 根据提现类型设置标题
        binding.mToolbar.title = when (withdrawalType) {
            // Any value other than 2 or 3, including the default 1, falls through to 金币提现; the
            // same three-way split selects the balance fields in the dashboard observers.
            2 -> "佣金提现"
            3 -> "系统奖励提现"
            else -> "金币提现"
        }

        binding.mToolbar.setTitleColor(Color.parseColor("#3A3A38"))
        // The record link and the withdraw button both get listener objects built with the view
        // and this activity.
        binding.tvWithdrawRecord.setOnClickListener(OpenWithdrawDetailsClickListener(binding.tvWithdrawRecord, this))
        binding.layoutMyCoins.click {
        }
        
        initAdapters()
        initMarquee()
        initObservers()
        loadData()
        
        // The listener receives the activity, whose internal selection fields and is…Bound
        // accessors are the state this screen exposes to other classes in the module.
        binding.btnWithdraw.setOnClickListener(WithdrawMethodClickListener(binding.btnWithdraw, this))
    }
    
    /**
     * 初始化金额列表适配器
     */
    private fun initAdapters() {
        // 微信金额列表
        wechatAmountAdapter = WithdrawV2AmountAdapter()
        // Each channel gets its own three-column grid and adapter, so each keeps its own selected
        // position, which handleAmountClick resets on the grids that were not clicked.
        binding.rvWechatAmount.layoutManager = GridLayoutManager(this, 3)
        binding.rvWechatAmount.adapter = wechatAmountAdapter
        
        // 微信官方金额列表
        wechatOfficialAmountAdapter = WithdrawV2AmountAdapter()
        binding.rvWechatOfficialAmount.layoutManager = GridLayoutManager(this, 3)
        binding.rvWechatOfficialAmount.adapter = wechatOfficialAmountAdapter
        
        // 支付宝金额列表
        alipayAmountAdapter = WithdrawV2AmountAdapter()
        binding.rvAlipayAmount.layoutManager = GridLayoutManager(this, 3)
        binding.rvAlipayAmount.adapter = alipayAmountAdapter
        
        // 银行卡金额列表
        bankCardAmountAdapter = WithdrawV2AmountAdapter()
        binding.rvBankCardAmount.layoutManager = GridLayoutManager(this, 3)
        binding.rvBankCardAmount.adapter = bankCardAmountAdapter
        
        // 设置点击事件
        wechatAmountAdapter.setOnAmountSelectedListener { item ->
            handleAmountClick(item, "微信")
        }
        
        // The label passed here must match a branch in handleAmountClick exactly; an unmatched
        // label only shows the 暂未开通 toast.
        wechatOfficialAmountAdapter.setOnAmountSelectedListener { item ->
            handleAmountClick(item, "微信官方")
        }
        
        alipayAmountAdapter.setOnAmountSelectedListener { item ->
            handleAmountClick(item, "支付宝")
        }
        
        bankCardAmountAdapter.setOnAmountSelectedListener { item ->
            handleAmountClick(item, "银行卡")
        }
    }
    
    /**
     * 初始化数据观察者
     */
    private fun initObservers() {
        // Only successful responses update the header; a failed response leaves the previous
        // balance text in place. For withdrawalType 2 a null commission_balance shows "0" and a
        // null commission_balance_cny shows "约0元".
        mMediator.accountDashboardData.observe(this) { response ->
            if (response.isSuccess()) {
                val data = response.data
                // 根据提现类型更新对应的余额
                when (withdrawalType) {
                    2 -> {
                        // 佣金提现：显示佣金余额
                        binding.tvCoinBalance.text = data.commission_balance ?: "0"
                        binding.tvCoinAmount.text = "约${data.commission_balance_cny ?: "0"}元"
                    }
                    3 -> {
                        // 系统奖励提现：显示系统奖励余额
                        binding.tvCoinBalance.text = data.reward_balance ?: "0"
                        binding.tvCoinAmount.text = "约${data.reward_balance_cny ?: "0"}元"
                    }
                    else -> {
                        // 金币提现：显示金币余额
                        binding.tvCoinBalance.text = data.balance.toString()
                        binding.tvCoinAmount.text = "约${data.balance_cny}元"
                    }
                }
            }
        }
        
        // Writes the same two header views as the account observer, so whichever response arrives
        // last decides the shown balance; only this observer also rebuilds the channel cards.
        mMediator.withdrawDashboardData.observe(this) { response ->
            if (response.isSuccess()) {
                val data = response.data
                // 使用提现仪表板数据更新余额
                when (withdrawalType) {
                    2 -> {
                        // 佣金提现：显示佣金余额
                        binding.tvCoinBalance.text = data.commission_balance ?: "0"
                        binding.tvCoinAmount.text = "约${data.commission_balance_cny}元"
                    }
                    3 -> {
                        // 系统奖励提现：显示系统奖励余额
                        binding.tvCoinBalance.text = data.reward_balance ?: "0"
                        binding.tvCoinAmount.text = "约${data.reward_balance_cny}元"
                    }
                    else -> {
                        // 金币提现：显示金币余额
                        binding.tvCoinBalance.text = data.balance.toString()
                        binding.tvCoinAmount.text = "约${data.balance_cny}元"
                    }
                }
                
                // 更新提现渠道列表
                updateWithdrawMethods(data)
            }
        }
        
        // Fields are checked in a fixed priority: a non-empty auth_status goes to the WeChat
        // transfer flow, then appid plus state starts Alipay SDK auth, then auth_url opens the
        // WeChat web page, and finally an unbound result with none of these opens the manual
        // Alipay form. A bound result with none of these fields does nothing.
        mMediator.withdrawBindCheckData.observe(this) { response ->
            if (response.isSuccess()) {
                val data = response.data
                if (!data.auth_status.isNullOrEmpty()) {
                    handleWechatOfficialAuthStatus(data)
                    return@observe
                }

                // 支付宝绑定，使用 SDK 授权登录
                if (!data.appid.isNullOrEmpty() && !data.state.isNullOrEmpty()) {
                    LogUtil.d("支付宝授权", "appid: ${data.appid}")
                    LogUtil.d("支付宝授权", "state: ${data.state}")
                    LogUtil.d("支付宝授权", "is_bound: ${data.is_bound}")
                    
                    if (!data.is_bound) {
                        // 使用支付宝 SDK 进行授权
                        LogUtil.d("支付宝绑定", "使用 SDK 授权")
                        startAlipayAuth(data.appid, data.state)
                    } else {
                        ToastUtils.showShort("支付宝已绑定")
                    }
                } else if (!data.auth_url.isNullOrEmpty()) {
                    // 微信绑定，跳转 URL
                    if (!data.is_auth) {
                        // The bind dialog (type 1) appears only when gotoWxUrl reports that the
                        // URL was opened.
                        if (UriUtil.gotoWxUrl(this, data.auth_url)) {
                            showBindWXDialog(this, 1, BindWxItemClickListener(this))
                        }
                    } else {
                        ToastUtils.showShort("微信已实名")
                    }
                } else if (!data.is_bound) {
                    // 支付宝未开通 SDK 授权，手动填写
                    showAlipayBindDialog()
                }
            }
        }

        // 监听微信转账授权结果
        transferAuthCallback = object : UiMessageUtils.UiMessageCallback {
            override fun handleMessage(msg: UiMessageUtils.UiMessage) {
                if (msg.id == WECHAT_TRANSFER_AUTH_MSG_ID) {
                    // A missing or non-Int payload becomes -1 and lands in the generic 授权失败
                    // branch.
                    val errCode = msg.getObject() as? Int ?: -1
                    when (errCode) {
                        0 -> {
                            // 点击了授权按钮，显示等待提示，开始轮询
                            showAuthPendingDialog()
                            // The dialog is shown first; startBindCheckPolling ignores a second
                            // start, so a repeated success message does not create a second loop.
                            startBindCheckPolling()
                        }
                        -2 -> {
                            // 点击了取消按钮
                            stopBindCheckPolling()
                            dismissAuthPendingDialog()
                            // Clearing the launch flag makes any later AUTH_PENDING response count
                            // as abnormal instead of restarting the waiting dialog.
                            hasLaunchedTransferAuth = false
                            ToastUtils.showShort("已取消授权")
                        }
                        else -> {
                            // 其他错误
                            stopBindCheckPolling()
                            dismissAuthPendingDialog()
                            hasLaunchedTransferAuth = false
                            ToastUtils.showShort("授权失败")
                        }
                    }
                }
            }
        }
        // The callback was assigned just above, so the non-null assertion holds; onDestroy removes
        // this same instance under the same id.
        UiMessageUtils.getInstance().addListener(WECHAT_TRANSFER_AUTH_MSG_ID, transferAuthCallback!!)

        wechatAuthCallback = object : UiMessageUtils.UiMessageCallback {
            override fun handleMessage(msg: UiMessageUtils.UiMessage) {
                // The flag is cleared before the code is examined, so even an empty or rejected
                // code ends the wait and a second message for the same launch is dropped.
                if (msg.id == WECHAT_AUTH_MSG_ID && isWaitingBindWechatCallback) {
                    isWaitingBindWechatCallback = false
                    
                    // A null payload becomes an empty string and takes the 无效code branch.
                    val authCode = msg.getObject()?.toString() ?: ""
                    if (authCode.isNotEmpty()) {
                        val state = bindWeixinState
                        if (!state.isNullOrEmpty()) {
                            showLoadingDialog("正在绑定微信...")
                            // The loading dialog opened here is hidden by the weixinBindResultData
                            // observer, which runs for both success and failure responses.
                            mMediator.weixinBind(state, authCode)
                        } else {
                            ToastUtils.showShort("绑定参数缺失，请重试")
                        }
                    } else {
                        ToastUtils.showShort("微信授权失败：无效code")
                    }
                }
            }
        }
        UiMessageUtils.getInstance().addListener(WECHAT_AUTH_MSG_ID, wechatAuthCallback!!)

        // The loading dialog is hidden for every response; on success a new bind check with
        // payment type 2 and the official channel is requested, and its auth_status decides the
        // next step in handleWechatOfficialAuthStatus.
        mMediator.weixinBindResultData.observe(this) { response ->
            hideLoadingDialog()
            if (response.isSuccess() && response.data == true) {
                ToastUtils.showShort("微信绑定成功")
                mMediator.getWithdrawBindCheck(2, wechatOfficialChannel)
            }
        }
        
        // The data field is a status code: 200 refreshes the account dashboard, 555 asks for
        // real-name details and 666 fetches a tax quote; other codes and failures change nothing
        // on screen.
        mMediator.withdrawResultData.observe(this) { response ->
            if (response.isSuccess()) {
                when (response.data) {
                    200 -> {
                        // 提现成功
                        ToastUtils.showShort("提现申请成功")
                        // 刷新数据
                        mMediator.getAccountDashboard()
                    }
                    555 -> {
                        // 需要实名
                        showRealnameDialog()
                    }
                    666 -> {
                        // 需要确认税费协议
                        when (currentSelectedMethod) {
                            "支付宝" -> {
                                // Alipay quotes use payment type 3 and both WeChat labels use type
                                // 2, the same types later passed to postWithdraw.
                                val amount = selectedAlipayAmount
                                amount?.let {
                                    mMediator.getWithdrawTax(3, it, withdrawalType)
                                } ?: ToastUtils.showShort("请选择提现金额")
                            }
                            "微信", "微信官方" -> {
                                // For either WeChat label the first non-null of the two WeChat
                                // amounts is taken; since handleAmountClick keeps at most one set,
                                // this is the amount of the clicked grid.
                                val amount = selectedWechatAmount ?: selectedWechatOfficialAmount
                                amount?.let {
                                    mMediator.getWithdrawTax(2, it, withdrawalType)
                                } ?: ToastUtils.showShort("请选择提现金额")
                            }
                            else -> {
                                ToastUtils.showShort("请选择提现方式")
                            }
                        }
                    }
                }
            } else if (response.isFailure()) {
                // 提现失败
            }
        }
        
        // After real-name success only the withdraw dashboard is reloaded, and the user starts the
        // withdrawal again themselves, as the toast says.
        mMediator.realnameResultData.observe(this) { response ->
            if (response.isSuccess() && response.data == true) {
                // 实名提交成功
                realnameDialog?.dismiss()
                ToastUtils.showShort("认证成功，请重新发起提现")
                mMediator.getWithdrawDashboard(withdrawalType)
            }
        }
        
        // A successful quote with null data shows nothing. The amount shown is chosen by the
        // current label, and a label with no stored amount, such as 银行卡, is shown as 0.0.
        mMediator.withdrawTaxData.observe(this) { response ->
            if (response.isSuccess()) {
                val data = response.data 

                if(data!=null){
                    val withdrawAmount =  when (currentSelectedMethod) {
                        "微信" -> selectedWechatAmount
                        "支付宝" -> selectedAlipayAmount
                        "微信官方" -> selectedWechatOfficialAmount
                        else -> null
                    } ?: 0.0

                    showTaxAgreementDialog(withdrawAmount,data)

                }

               
            } else {
                ToastUtils.showShort("获取税费信息失败")
            }
        }
        
        // Confirmation sends the withdrawal: WeChat labels pass payment type 2 and their stored
        // channel, Alipay passes type 3 with no channel, and the 银行卡 label sends nothing. Example:
        // 微信官方 with 50.0 selected and channel 2 sends postWithdraw(2, 50.0, withdrawalType, 2).
        mMediator.withdrawTaxAgreementData.observe(this) { response ->
            if (response.isSuccess() && response.data == true) {
                // 税费协议确认成功，继续提现申请
                when (currentSelectedMethod) {
                    "微信" -> mMediator.postWithdraw(2, selectedWechatAmount, withdrawalType, wechatChannel)
                    "支付宝" -> mMediator.postWithdraw(3, selectedAlipayAmount, withdrawalType)
                    "微信官方" -> mMediator.postWithdraw(2, selectedWechatOfficialAmount, withdrawalType, wechatOfficialChannel)
                }
            }
        }

        // 支付宝手动填写
        mMediator.alipayBindResultData.observe(this) { response ->
            if (response.isSuccess() && response.data == true) {
                // 绑定成功后重新加载提现信息
                mMediator.getWithdrawDashboard(withdrawalType)
            }
        }
    }
    
    
    /**
     * 显示税费协议弹窗
     */
    private fun showTaxAgreementDialog(withdrawAmount: Double, taxData: ShuiModule) {
        // 调试日志
        LogUtil.d("开始创建税费协议弹窗")
        // 如果已有弹窗，先销毁
        taxAgreementDialog?.dismiss()

        // Confirm posts the agreement, and the withdrawTaxAgreementData observer then sends the
        // actual withdrawal; cancel only drops the reference and shows a toast.
        taxAgreementDialog = TaxAgreementDialog(this, withdrawAmount, taxData, object : TaxAgreementDialog.OnSubmitListener {
            override fun onConfirm() {
                mMediator.postWithdrawTaxAgreement(withdrawalType)
            }

            override fun onCancel() {
                // 确保弹窗被销毁
                taxAgreementDialog = null
                ToastUtils.showShort("已取消提现")
            }
        })
        taxAgreementDialog?.show()
    }
    
    /**
     * 显示实名认证弹窗
     */
    private fun showRealnameDialog() {
        // Checks run in the order name, phone, ID card; the first failure shows its toast and
        // returns without calling the mediator.
        val dialog = RealnameDialog(this, object : RealnameDialog.OnSubmitListener {
            override fun onSubmit(realname: String, phone: String, cardNumber: String) {
                // 验证姓名
                if (!validateRealname(realname)) {
                    ToastUtils.showShort("请输入正确的姓名")
                    return
                }
                
                // 验证手机号
                if (!validatePhone(phone)) {
                    ToastUtils.showShort("请输入正确的手机号")
                    return
                }
                
                // 验证身份证号
                if (!validateIdCard(cardNumber)) {
                    ToastUtils.showShort("请输入正确的身份证号")
                    return
                }
                
                // 调用实名接口
                val withdrawalType = when (currentSelectedMethod) {
                    "微信" -> 2
                    "支付宝" -> 3
                    else -> 2
                }
                
                // The local withdrawalType shadows the field and is a payment type: 支付宝 maps to 3,
                // while 微信, 微信官方 and any other label map to 2.
                mMediator.postRealname(withdrawalType, realname, phone, cardNumber)
            }

            override fun onCancel() {
            }
        })
        // onCancel does nothing, and the reference lets the realname result observer dismiss this
        // dialog on success.
        realnameDialog = dialog
        dialog.show()
    }
    
    /**
     * 验证身份证号
     */
    private fun validateIdCard(idCard: String): Boolean {
        // 简单的身份证号验证，仅支持18位身份证号
        return idCard.matches("^(\\d{17}[0-9Xx])$".toRegex())
    }
    
    /**
     * 验证手机号
     */
    private fun validatePhone(phone: String): Boolean {
        // 简单的手机号验证，支持中国大陆手机号
        return phone.matches("^1[3-9]\\d{9}$".toRegex())
    }
    
    /**
     * 验证姓名
     */
    private fun validateRealname(realname: String): Boolean {
        // 简单的姓名验证，确保姓名不为空
        return realname.isNotEmpty()
    }
    

    
    /**
     * 显示绑定微信弹窗
     */
    fun showBindWXDialog(activity: Activity, type: Int = 0, click: BindWXDialog.onItemClickListener) {
        // At most one bind dialog is kept; a showing one is dismissed before the reference is
        // replaced.
        if (bindWXDialog?.isShowing == true) {
            bindWXDialog?.dismiss()
        }
        bindWXDialog = BindWXDialog(activity, type, click)
        bindWXDialog?.show()
    }

    /**
     * 处理微信转账授权状态
     *
     * BOUND:           已绑定，停止一切流程，提示并刷新数据
     * NEED_BIND_WECHAT: 拉起微信登录授权，收到 code 后 weixinBind 绑定到平台
     * AUTH_PENDING:    授权进行中，显示等待提示，开始轮询
     * NEED_AUTH:       需要用户授权，dismiss dialog，提取 package_info，拉起微信转账授权
     */
    private fun handleWechatOfficialAuthStatus(data: WithdrawBindCheckResponse) {
        // Each non-pending branch stops polling and closes the waiting dialog first, so a result
        // that arrives mid-poll ends the loop before the next step starts.
        when (data.auth_status) {
            "BOUND" -> {
                // 已绑定：停止全部流程
                stopBindCheckPolling()
                dismissAuthPendingDialog()
                hasLaunchedTransferAuth = false
                ToastUtils.showShort("微信已绑定")
                // 刷新数据以获取最新余额/提现信息
                mMediator.getWithdrawDashboard(withdrawalType)
            }
            "NEED_BIND_WECHAT" -> {
                // 未绑定微信：停止流程，拉起微信登录授权
                stopBindCheckPolling()
                dismissAuthPendingDialog()
                // Polling is stopped before the login flow starts, and the flow re-enters this
                // method through weixinBindResultData once the platform bind succeeds.
                launchPreBindWeixin()
            }
            "AUTH_PENDING" -> {
                // 未拉起过转账授权却处于进行中，视为异常
                if (!hasLaunchedTransferAuth) {
                    stopBindCheckPolling()
                    dismissAuthPendingDialog()
                    ToastUtils.showShort("授权状态异常，请重试")
                    return
                }
                // 保存 out_authorization_no，显示等待弹窗并轮询
                if (!data.out_authorization_no.isNullOrEmpty()) {
                    pendingOutAuthorizationNo = data.out_authorization_no
                }
                // A response during an active poll only refreshes the stored authorization number;
                // the first AUTH_PENDING after a launch opens the dialog and starts the loop.
                if (!isPollingBindCheck) {
                    showAuthPendingDialog()
                    startBindCheckPolling()
                }
            }
            "NEED_AUTH" -> {
                // 需要授权：dismiss dialog，提取 package_info，拉起微信转账授权
                stopBindCheckPolling()
                dismissAuthPendingDialog()
                if (!data.out_authorization_no.isNullOrEmpty()) {
                    pendingOutAuthorizationNo = data.out_authorization_no
                }
                // package_info is required, while a null mch_id or app_id is replaced by an empty
                // string in the query.
                if (!data.package_info.isNullOrEmpty()) {
                    launchWxTransferAuth(
                        data.mch_id ?: "",
                        data.app_id ?: "",
                        data.package_info
                    )
                } else {
                    ToastUtils.showShort("授权信息异常，请重试")
                }
            }
            else -> {
                // 未知状态，停止轮询
                stopBindCheckPolling()
                dismissAuthPendingDialog()
                ToastUtils.showShort("授权状态未知，请重试")
            }
        }
    }

    /**
     * 通过 preWeixinBind 获取 appid + state，拉起微信登录授权
     * 收到 code 后在 WECHAT_AUTH_MSG_ID listener 里调 mediator.weixinBind 绑定到平台
     */
    private fun launchPreBindWeixin() {
        // Both result callbacks hide this loading dialog before doing anything else.
        showLoadingDialog("正在获取微信绑定参数...")
        // onResult stores the state and raises the waiting flag before launching WeChat, so the
        // login result listener finds both set when the code comes back.
        mMediator.preWeixinBind(
            onResult = { appid, state ->
                hideLoadingDialog()
                bindWeixinState = state
                isWaitingBindWechatCallback = true
                launchWxOAuth2ForBind(appid, state)
            },
            onError = { msg ->
                hideLoadingDialog()
                ToastUtils.showShort(msg)
            }
        )
    }

    /** 拉起微信登录授权（SendAuth.Req） */
    private fun launchWxOAuth2ForBind(appid: String, state: String) {
        // The API object is built from the appid returned by preWeixinBind and registered before
        // the installation check.
        val api = WXAPIFactory.createWXAPI(this, appid, true)
        api.registerApp(appid)
        if (!api.isWXAppInstalled) {
            isWaitingBindWechatCallback = false
            ToastUtils.showShort("请先安装微信客户端")
            return
        }
        // The state is attached to the login request, and the same stored value is sent with the
        // returned code to weixinBind.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        }
        // When the request cannot be sent the waiting flag is cleared, so a stray login message
        // afterwards is ignored.
        if (!api.sendReq(req)) {
            isWaitingBindWechatCallback = false
            ToastUtils.showShort("微信授权请求失败")
        }
    }

    /**
     * 拉起微信转账授权
     * 使用 businessType="requestMerchantTransfer" 触发转账授权
     */
    private fun launchWxTransferAuth(mchId: String, appId: String, packageInfo: String) {
        val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        iwxapi.registerApp("YOUR_WX_APP_ID")

        if (!iwxapi.isWXAppInstalled) {
            ToastUtils.showShort("请先安装微信客户端")
            return
        }

        // 转账授权最低微信版本 671100211
        if (iwxapi.wxAppSupportAPI < 671100211) {
            ToastUtils.showShort("微信版本过低，请升级微信至最新版本")
            return
        }

        // Only the package value is URL-encoded so its own separators do not split the outer
        // query; for example a package of a=b&c becomes a%3Db%26c.
        val req = WXOpenBusinessView.Req().apply {
            // 转账授权必须使用 requestMerchantTransfer
            businessType = "requestMerchantTransfer"
            // query 格式：mchId={value}&appId={value}&package={packageInfo}
            // package 参数需要 URL 编码
            query = "mchId=$mchId&appId=$appId&package=${URLEncoder.encode(packageInfo, "UTF-8")}"
        }

        LogUtil.d("WXTransferAuth", "businessType=${req.businessType}, query=${req.query}")

        // Only a request accepted by sendReq sets hasLaunchedTransferAuth, which AUTH_PENDING
        // handling requires.
        val sent = iwxapi.sendReq(req)
        if (sent) {
            hasLaunchedTransferAuth = true
        } else {
            ToastUtils.showShort("拉起微信授权失败，请检查微信版本")
            LogUtil.e("WXTransferAuth", "sendReq failed")
        }
    }

    /** 开始轮询绑定状态，间隔5秒，最多10次，超时自动退出 */
    private fun startBindCheckPolling() {
        // The flag, not the job, is the guard against a second start; stopBindCheckPolling clears
        // both.
        if (isPollingBindCheck) {
            LogUtil.d("WXTransferAuth", "已在轮询中，跳过重复启动")
            return
        }
        isPollingBindCheck = true
        bindCheckPollingJob?.cancel()
        // Requests go out at roughly 0, 5, 10 … 45 seconds, ten in all with no wait after the
        // last; each response is handled by the withdrawBindCheckData observer, whose terminal
        // statuses cancel this job.
        bindCheckPollingJob = CoroutineScope(Dispatchers.Main).launch {
            var pollCount = 0
            val maxPollCount = 10
            while (isActive && pollCount < maxPollCount) {
                mMediator.getWithdrawBindCheck(2, wechatOfficialChannel)
                pollCount++
                if (pollCount < maxPollCount) {
                    delay(5000) // 5秒间隔
                }
            }
            // Reached only when the loop ends by count: the job runs on the main thread, so
            // cancellation lands while it is suspended in delay, which throws and skips these
            // lines.
            isPollingBindCheck = false
            // After the tenth request pollCount is 10, so the timeout toast appears even if that
            // last response has not arrived yet.
            if (pollCount >= maxPollCount) {
                // 超时退出
                dismissAuthPendingDialog()
                hasLaunchedTransferAuth = false
                ToastUtils.showShort("授权验证超时，请重试")
            }
        }
    }

    /** 停止轮询 */
    private fun stopBindCheckPolling() {
        // Safe to call with no job running; it then only clears the flag and the null reference.
        isPollingBindCheck = false
        bindCheckPollingJob?.cancel()
        bindCheckPollingJob = null
    }

    /** 显示"授权验证中"弹窗（不可取消，点取消按钮停止轮询） */
    private fun showAuthPendingDialog() {
        // At most one waiting dialog exists; it cannot be dismissed by back or outside taps, and
        // its cancel button stops polling without resetting hasLaunchedTransferAuth.
        if (authPendingDialog?.isShowing == true) return
        authPendingDialog = AlertDialog.Builder(this)
            .setTitle("授权验证中")
            .setMessage("正在验证微信授权状态，请稍候...")
            .setCancelable(false)
            .setNegativeButton("取消") { _, _ ->
                stopBindCheckPolling()
            }
            .show()
    }

    /** 关闭"授权验证中"弹窗 */
    private fun dismissAuthPendingDialog() {
        // Dismisses whatever dialog is referenced and drops the reference, so
        // showAuthPendingDialog builds a fresh one next time.
        authPendingDialog?.dismiss()
        authPendingDialog = null
    }

    
    /**
     * 更新提现渠道金额列表
     */
    private fun updateWithdrawMethods(data: WithdrawDashboardResponse) {
        // A null withdraws map leaves every card, adapter list and stored channel from the
        // previous update unchanged.
        data.withdraws?.let { withdraws ->
            // 微信：payment_type = 2, withdrawal_channel = 1 (普通微信)
            val wechatMethod = methodOf(withdraws, 2, 1)

            if (wechatMethod != null) {
                binding.cardWechat.visibility = View.VISIBLE
                // The channel falls back to 1 unless the backend value is positive; for example 0
                // or -1 both store 1.
                wechatHasBind = wechatMethod.isHas_bind
                // 记录后端下发的 withdrawal_channel，无效时默认 1
                wechatChannel = wechatMethod.withdrawal_channel.takeIf { it > 0 } ?: 1
                
                binding.layoutWechatBindTip.visibility = View.GONE
                binding.tvWechatBindStatus.text = if (wechatMethod.isHas_bind) "已绑定" else "立即绑定"

                // 更新绑定状态样式
                if (wechatMethod.isHas_bind) {
                    binding.tvWechatBindStatus.setBackgroundResource(0)
                    binding.tvWechatBindStatus.setTextColor(Color.parseColor("#999999"))
                } else {
                    binding.tvWechatBindStatus.setBackgroundResource(R.drawable.bg_withdraw_lanhu_bind)
                    binding.tvWechatBindStatus.setTextColor(0xFFFFFFFF.toInt())
                }

                // The grid shows exactly the amounts sent for this channel; its selection position
                // is left as it was.
                wechatAmountAdapter.setList(wechatMethod.amount_list)
            } else {
                // A hidden card keeps the previous bind flag and channel, since only the visible
                // branch writes them.
                binding.cardWechat.visibility = View.GONE
            }
            // The listener is set again on every dashboard update and captures that update's
            // method.
            binding.tvWechatBindStatus.setOnClickListener(WechatBindClickListener(binding.tvWechatBindStatus, wechatMethod, this))
            
            // 微信官方：payment_type = 2, withdrawal_channel = 2
            val wechatOfficialMethod = methodOf(withdraws, 2, 2)

            if (wechatOfficialMethod != null) {
                binding.cardWechatOfficial.visibility = View.VISIBLE
                // The channel falls back to 2 unless positive; this stored value is what polling
                // and the post-bind check send to getWithdrawBindCheck.
                wechatOfficialHasBind = wechatOfficialMethod.isHas_bind
                // 记录微信官方对应的 withdrawal_channel，无效时默认 2
                wechatOfficialChannel = wechatOfficialMethod.withdrawal_channel.takeIf { it > 0 } ?: 2
                
                binding.tvWechatOfficialBindStatus.text = if (wechatOfficialMethod.isHas_bind) "已绑定" else "立即绑定"

                // 更新绑定状态样式
                if (wechatOfficialMethod.isHas_bind) {
                    binding.tvWechatOfficialBindStatus.setBackgroundResource(0)
                    binding.tvWechatOfficialBindStatus.setTextColor(Color.parseColor("#999999"))
                } else {
                    binding.tvWechatOfficialBindStatus.setBackgroundResource(R.drawable.bg_withdraw_lanhu_bind)
                    binding.tvWechatOfficialBindStatus.setTextColor(0xFFFFFFFF.toInt())
                }

                wechatOfficialAmountAdapter.setList(wechatOfficialMethod.amount_list)
            } else {
                binding.cardWechatOfficial.visibility = View.GONE
            }
            // The listener is rebuilt on each update and receives the method found now, which is
            // null when the card is hidden.
            binding.tvWechatOfficialBindStatus.setOnClickListener(OfficialBindClickListener(binding.tvWechatOfficialBindStatus, wechatOfficialMethod, this))
            
            // 支付宝：payment_type = 3, withdrawal_channel = 1
            // 优先按 key 匹配，找不到再按 payment_type 和渠道遍历
            val alipayMethod = methodOf(withdraws, 3, 1)

            // Alipay stores only its bind flag; no channel is kept because postWithdraw for Alipay
            // takes none.
            if (alipayMethod != null) {
                binding.cardAlipay.visibility = View.VISIBLE
                alipayHasBind = alipayMethod.isHas_bind
                
                binding.tvAlipayBindStatus.text = if (alipayMethod.isHas_bind) "已绑定" else "立即绑定"

                // 更新绑定状态样式
                if (alipayMethod.isHas_bind) {
                    binding.tvAlipayBindStatus.setBackgroundResource(0)
                    binding.tvAlipayBindStatus.setTextColor(Color.parseColor("#999999"))
                } else {
                    binding.tvAlipayBindStatus.setBackgroundResource(R.drawable.bg_withdraw_lanhu_bind)
                    binding.tvAlipayBindStatus.setTextColor(0xFFFFFFFF.toInt())
                }

                alipayAmountAdapter.setList(alipayMethod.amount_list)
            } else {
                binding.cardAlipay.visibility = View.GONE
            }
            
            // Like the WeChat listeners, rebuilt on each update with the current, possibly null,
            // Alipay method.
            binding.tvAlipayBindStatus.setOnClickListener(AlipayBindClickListener(binding.tvAlipayBindStatus, alipayMethod, this))
            
            // 银行卡：payment_type = 4，不限 withdrawal_channel
            val bankCardMethod = methodOf(withdraws, 4, null)

            // Any withdrawal_channel matches for payment type 4; the bound text prefers
            // simple_text and falls back to 已绑定, and no bind flag is stored.
            if (bankCardMethod != null) {
                binding.cardBankCard.visibility = View.VISIBLE
                
                // 更新银行卡显示文本
                binding.tvBankCardBindStatus.text = if (bankCardMethod.isHas_bind){
                    bankCardMethod.simple_text?:"已绑定"
                } else "未绑定银行卡"

                bankCardAmountAdapter.setList(bankCardMethod.amount_list)
            } else {
                binding.cardBankCard.visibility = View.GONE
            }
        }
    }
    
    /**
     * 根据支付类型和渠道获取提现方式
     */
    private fun methodOf(
        withdraws: Map<String, WithdrawDashboardResponse.WithdrawMethod>,
        paymentType: Int,
        withdrawalChannel: Int?
    ): WithdrawDashboardResponse.WithdrawMethod? {
        // 优先匹配精确的key
        val key = "${paymentType}${if (withdrawalChannel != null) "_$withdrawalChannel" else ""}"
        // Keys combine type and channel, for example (2, 1) looks up "2_1" and (4, null) looks up
        // "4".
        var method = withdraws[key]
        
        // 如果找不到，遍历所有methods找到匹配的payment_type和渠道
        if (method == null) {
            // The scan returns the first match in the map's iteration order, so with several
            // entries of the same type and channel the map order decides; for example a key "4_3"
            // with payment_type 4 is found here for (4, null).
            method = withdraws.values.firstOrNull { 
                it.payment_type == paymentType && (withdrawalChannel == null || it.withdrawal_channel == withdrawalChannel)
            }
        }
        
        return method
    }
    
    /**
     * 处理金额点击
     */
    private fun handleAmountClick(item: WithdrawDashboardResponse.AmountItem, method: String) {
        // Each branch stores the clicked amount, nulls the other amounts and resets the selection
        // of every other grid, keeping a single selection across the screen.
        LogUtil.d("选择提现金额: ${item.amount}元, 方式: $method")
        
        // 根据选择的方式更新状态
        when (method) {
            "微信" -> {
                selectedWechatAmount = item.amount
                selectedWechatOfficialAmount = null
                selectedAlipayAmount = null
                currentSelectedMethod = "微信"
                
                // 清除其他方式的选择状态
                wechatOfficialAmountAdapter.setSelectedPosition(-1)
                alipayAmountAdapter.setSelectedPosition(-1)
                bankCardAmountAdapter.setSelectedPosition(-1)
            }
            "微信官方" -> {
                selectedWechatOfficialAmount = item.amount
                selectedWechatAmount = null
                selectedAlipayAmount = null
                currentSelectedMethod = "微信官方"
                
                // 清除其他方式的选择状态
                wechatAmountAdapter.setSelectedPosition(-1)
                alipayAmountAdapter.setSelectedPosition(-1)
                bankCardAmountAdapter.setSelectedPosition(-1)
            }
            "支付宝" -> {
                selectedAlipayAmount = item.amount
                selectedWechatAmount = null
                selectedWechatOfficialAmount = null
                currentSelectedMethod = "支付宝"
                
                // 清除其他方式的选择状态
                wechatAmountAdapter.setSelectedPosition(-1)
                wechatOfficialAmountAdapter.setSelectedPosition(-1)
                bankCardAmountAdapter.setSelectedPosition(-1)
            }
            "银行卡" -> {
                // 显示"暂未开通"提示
                ToastUtils.showShort("暂未开通")
                
                // 清除选择状态
                selectedWechatAmount = null
                selectedWechatOfficialAmount = null
                selectedAlipayAmount = null
                // The 银行卡 label is stored, so the tax and withdrawal observers skip sending
                // anything for it, and all four grids, including the bank card one, are cleared.
                currentSelectedMethod = "银行卡"
                
                wechatAmountAdapter.setSelectedPosition(-1)
                wechatOfficialAmountAdapter.setSelectedPosition(-1)
                alipayAmountAdapter.setSelectedPosition(-1)
                bankCardAmountAdapter.setSelectedPosition(-1)
            }
            else -> {
                // 显示"暂未开通"提示
                ToastUtils.showShort("暂未开通")
            }
        }
    }
    
    /** 各渠道是否已绑定 */
    internal fun isWechatBound(): Boolean = wechatHasBind
    /**
     * These read flags written by updateWithdrawMethods and stay false until a dashboard with that
     * channel arrives.
     */
    internal fun isWechatOfficialBound(): Boolean = wechatOfficialHasBind
    internal fun isAlipayBound(): Boolean = alipayHasBind

    /**
     * Both responses update the header balance, and only the withdraw dashboard drives the channel
     * cards.
     */
    private fun loadData() {
        mMediator.getAccountDashboard()
        mMediator.getWithdrawDashboard(withdrawalType)
    }
    
    // 轮播图相关
    private lateinit var marqueeAdapter: WithdrawMarqueeAdapter
    /**
     * Bound to the main looper, so the scroll runnable runs on the UI thread and can touch the
     * RecyclerView directly.
     */
    private val marqueeHandler = Handler(Looper.getMainLooper())
    private var marqueeRunnable: Runnable? = null
    
    // 头像库（使用知乎头像链接）
    private val avatars = arrayOf(
        "https://pic1.zhimg.com/80/v2-055990bb7ff9073a61ea666320b9ff88_720w.webp",
        "https://pic3.zhimg.com/80/v2-b956e3aafe589237f2ccc195f572a5e2_720w.webp",
        "https://pic2.zhimg.com/80/v2-cdc555b4fe86f2d9323639d579a726bd_720w.webp",
        "https://pic1.zhimg.com/80/v2-a001f0786047612be7511c3f5d30c8c4_720w.webp",
        "https://pic4.zhimg.com/80/v2-398b2c260e092bcc45b19bd46a3a620f_720w.webp",
        "https://pic2.zhimg.com/80/v2-58c51ca7a92453d69da266b922bf2f91_720w.webp",
        "https://pic3.zhimg.com/80/v2-bd8b99e57c391b9342bd3c84f5eae97a_720w.webp",
        "https://pic4.zhimg.com/80/v2-0eb8160ad7c6c3615a11762a86e41393_720w.webp",
        "https://pic4.zhimg.com/80/v2-3b7406b6abd67cd1404a314e11c362ff_720w.webp",
        "https://pic1.zhimg.com/80/v2-0b7fc8388ebe3bd5f6f5fbb49e646258_720w.webp",
        "https://pic3.zhimg.com/80/v2-aec3b6bd9deb45d6a6c823ef38761a9a_720w.webp",
        "https://pic1.zhimg.com/80/v2-e9b9413fed02106cce1b592485adc4e8_720w.webp",
        "https://pic4.zhimg.com/80/v2-09d815d7895731dc094d50b3576ffd0b_720w.webp",
        "https://pic2.zhimg.com/80/v2-b4f54ce416c52e35f8c139b89926d4b9_720w.webp",
        "https://pic1.zhimg.com/80/v2-fefbed5b8a1d5d47695c6d333f62c9f8_720w.webp",
        "https://pic2.zhimg.com/80/v2-af48dd37ec652858d4b62135e30c8bf9_720w.webp",
        "https://pic4.zhimg.com/80/v2-a0ec3877653b4a88ea4c16fbc4666263_720w.webp",
        "https://pic4.zhimg.com/80/v2-3d81f3f2f632f03d44950201d2a6f72f_720w.webp",
        "https://pic1.zhimg.com/80/v2-58e8745691264ce49dd4f60f9ced76c4_720w.webp",
        "https://pic2.zhimg.com/80/v2-0c43c2e13d8b62ac3a7144c2b3faae91_720w.webp",
        "https://pic2.zhimg.com/80/v2-1f5365acfd4b7952d08a08bb1944ee51_720w.webp",
        "https://pic3.zhimg.com/80/v2-37e6abe31819f6f8e1897cc90170f40a_720w.webp",
        "https://pic4.zhimg.com/80/v2-efd058716583af6ed8b48076987815a3_720w.webp",
        "https://pic4.zhimg.com/80/v2-0f85ca88d2e9d2975d529eba356c87c3_720w.webp",
        "https://pic3.zhimg.com/80/v2-59800d05cb1e3eacb82a9aca588d3d96_720w.webp",
        "https://pic3.zhimg.com/80/v2-9ba2ab6b17101aa1473bad0ebe98e22e_720w.webp",
        "https://pic3.zhimg.com/80/v2-d4095a58279e575f4b41756cd4631ce6_720w.webp"
    )
    
    /**
     * 初始化轮播图
     */
    private fun initMarquee() {
        // Touches are consumed by the listener so the user cannot drag the list; only the Handler
        // moves it.
        marqueeAdapter = WithdrawMarqueeAdapter()
        val llm = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvWithdrawMarquee.layoutManager = llm
        binding.rvWithdrawMarquee.adapter = marqueeAdapter
        
        // 禁用触摸事件
        binding.rvWithdrawMarquee.setOnTouchListener { _, _ -> true }
        
        // 生成数据
        val data = generateMarqueeData(20)
        // Twenty entries are generated once per screen and never refreshed.
        marqueeAdapter.setList(data)
        
        // 延迟启动滚动，确保 RecyclerView 已经完成布局
        binding.rvWithdrawMarquee.post {
            // 初始滚动到中间位置，实现无限滚动效果
            llm.scrollToPositionWithOffset(Int.MAX_VALUE / 2, 0)
            // post runs after the view has been attached and laid out; the first scroll target is
            // Int.MAX_VALUE / 2, which is 1073741823. onResume also calls startMarqueeScroll, and
            // each call assigns and posts a new runnable.
            startMarqueeScroll()
        }
    }
    
    /**
     * 生成轮播数据
     */
    private fun generateMarqueeData(size: Int): List<WithdrawMarqueeItem> {
        // Each entry draws an avatar, an eight-digit id and one of five amounts independently, so
        // repeats are possible.
        val data = mutableListOf<WithdrawMarqueeItem>()
        // Amounts are formatted with %.0f, so 2.0 becomes "2" and 1000.0 becomes "1000".
        val amounts = listOf(2.0, 50.0, 200.0, 1000.0, 3000.0)
        
        for (i in 0 until size) {
            // Yields an index from 0 to avatars.size - 1.
            val avatarIndex = Random.nextInt(avatars.size)
            val accountId = generateRandomId(8)
            val amount = amounts[Random.nextInt(amounts.size)]
            
            data.add(
                WithdrawMarqueeItem(
                    avatar = avatars[avatarIndex],
                    fakeId = accountId,
                    amount = "%.0f".format(amount)
                )
            )
        }
        
        return data
    }
    
    /**
     * 生成随机ID
     */
    private fun generateRandomId(length: Int): String {
        // Each of the length characters is a digit 0 to 9 drawn independently, so leading zeros
        // are kept, for example "04718293".
        val sb = StringBuilder()
        for (i in 0 until length) {
            sb.append(Random.nextInt(10))
        }
        return sb.toString()
    }
    
    /**
     * 启动无缝滚动
     */
    private fun startMarqueeScroll() {
        // Scrolling 2 px every 50 ms moves the list about 40 px per second; once the activity is
        // finishing or destroyed the runnable stops re-posting itself.
        marqueeRunnable = object : Runnable {
            override fun run() {
                if (!isDestroyed && !isFinishing) {
                    // 使用 scrollBy 实现更平滑的滚动
                    binding.rvWithdrawMarquee.scrollBy(0, 2)
                    marqueeHandler.postDelayed(this, 50)
                }
            }
        }
        marqueeHandler.post(marqueeRunnable!!)
    }
    
    /**
     * 停止无缝滚动
     */
    private fun stopMarqueeScroll() {
        // removeCallbacksAndMessages(null) also clears any earlier runnable whose reference was
        // overwritten by a later start call.
        marqueeRunnable?.let {
            marqueeHandler.removeCallbacks(it)
        }
        marqueeHandler.removeCallbacksAndMessages(null)
    }
    
    /**
     * Resumes the marquee; onPause stops it, so the Handler does not run while the screen is in
     * the background.
     */
    override fun onResume() {
        super.onResume()
        startMarqueeScroll()
    }
    
    override fun onPause() {
        super.onPause()
        stopMarqueeScroll()
    }
    
    /**
     * Stopping the poll prevents further bind-check requests, and the listeners are removed with
     * the same instances and ids used when adding them.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMarqueeScroll()
        stopBindCheckPolling()
        dismissAuthPendingDialog()
        transferAuthCallback?.let { UiMessageUtils.getInstance().removeListener(WECHAT_TRANSFER_AUTH_MSG_ID, it) }
        transferAuthCallback = null
        wechatAuthCallback?.let { UiMessageUtils.getInstance().removeListener(WECHAT_AUTH_MSG_ID, it) }
        wechatAuthCallback = null
    }
    
    override fun getLayoutId(): Int = R.layout.activity_withdraw_v2
    
    /**
     * 显示支付宝手动填写弹窗
     */
    private fun showAlipayBindDialog() {
        // The name and account are forwarded as entered; a successful result arrives through
        // alipayBindResultData, which reloads the withdraw dashboard.
        val dialog = AlipayBindDialog(this, { name, account ->
            mMediator.postAlipayBind(name, account)
        })
        dialog.show()
    }
    
    /**
     * 启动支付宝 SDK 授权
     */
    private fun startAlipayAuth(appId: String, state: String) {
        // Any exception while building the URL or starting the task is caught below and shown as a
        // toast.
        LogUtil.d("支付宝授权", "开始调用支付宝 SDK，appId: $appId, state: $state")

        try {
            // 构建授权 URL（auth_type=PURE_OAUTH_SDK）
            val authUrl = buildAlipayAuthUrl(appId, state)

            LogUtil.d("支付宝授权", "授权 URL: $authUrl")

            // 使用 OpenAuthTask 调用支付宝授权
            val task = OpenAuthTask(this)
            // The only business parameter is the auth URL under the "url" key.
            val bizParams = HashMap<String, String>()
            bizParams["url"] = authUrl

            // scheme 使用应用包名，用于接收授权回调
            val scheme = packageName
            LogUtil.d("支付宝授权", "scheme: $scheme")
            LogUtil.d("支付宝授权", "bizParams: $bizParams")

            // The package name is passed as the scheme, and the last argument asks the SDK to show
            // its loading view.
            task.execute(
                scheme, // scheme 参数（应用包名）
                OpenAuthTask.BizType.AccountAuth, // 账户授权
                bizParams, // 业务参数，包含授权 URL
                object : OpenAuthTask.Callback {
                    // The result is forwarded with runOnUiThread because it touches toasts and the
                    // mediator.
                    override fun onResult(resultCode: Int, memo: String?, bundle: Bundle?) {
                        LogUtil.d("支付宝授权", "授权回调 - resultCode: $resultCode, memo: $memo")
                        LogUtil.d("支付宝授权", "授权回调 - bundle keys: ${bundle?.keySet()}")

                        // 切到主线程处理结果
                        runOnUiThread {
                            handleAlipayAuthResult(resultCode, memo, bundle)
                        }
                    }
                },
                true // showLoading，显示加载对话框
            )
        } catch (e: Exception) {
            // The toast shows the exception message, which prints as "null" when the exception has
            // none.
            LogUtil.e("支付宝授权", "调用 SDK 异常: ${e.message}", e)
            // SDK 调用异常
            ToastUtils.showShort("授权异常：${e.message}")
        }
    }
    
    /**
     * 处理支付宝授权结果
     */
    private fun handleAlipayAuthResult(resultCode: Int, memo: String?, bundle: Bundle?) {
        // Only 9000 with a non-empty auth_code reaches the server; every other code ends in a
        // toast and a log line.
        when (resultCode) {
            9000 -> {
                // 授权成功
                val authCode = bundle?.getString("auth_code")
                LogUtil.d("支付宝授权", "授权成功 - result_status: ${bundle?.getString("result_status")}")
                
                // A success result without auth_code is treated as a failure and the bundle is
                // logged for inspection.
                if (!authCode.isNullOrEmpty()) {
                    LogUtil.d("支付宝授权", "提交 auth_code 到服务器")
                    mMediator.postAlipayAuthCode(authCode)
                } else {
                    ToastUtils.showShort("授权失败：未获取到授权码")
                    LogUtil.e("支付宝授权", "授权成功但未获取到 auth_code，bundle: $bundle")
                }
            }
            6001 -> {
                // 用户取消
                ToastUtils.showShort("已取消授权")
                LogUtil.d("支付宝授权", "用户取消授权")
            }
            6002 -> {
                // 网络连接错误
                ToastUtils.showShort("网络异常，请稍后重试")
                LogUtil.e("支付宝授权", "网络异常")
            }
            4000 -> {
                // 系统异常
                ToastUtils.showShort("系统异常：${memo ?: "未知错误"}")
                LogUtil.e("支付宝授权", "系统异常: $memo")
            }
            4001 -> {
                // 支付宝未安装
                ToastUtils.showShort("请先安装支付宝客户端")
                LogUtil.e("支付宝授权", "支付宝未安装")
            }
            5000 -> {
                // 重复请求
                ToastUtils.showShort("请勿频繁操作")
                LogUtil.e("支付宝授权", "3秒内重复授权")
            }
            else -> {
                // For codes not listed above, the memo text is shown when present, otherwise 授权失败.
                ToastUtils.showShort(memo ?: "授权失败")
                LogUtil.e("支付宝授权", "授权失败 - resultCode: $resultCode, memo: $memo")
            }
        }
    }
    
    /**
     * 构建支付宝授权 URL
     */
    private fun buildAlipayAuthUrl(appId: String, state: String): String {
        // appId and state are appended as given; for example appId 123 and state abc give
        // …auth_type=PURE_OAUTH_SDK&app_id=123&scope=auth_base&state=abc.
        return "https://authweb.alipay.com/auth?" +
                "auth_type=PURE_OAUTH_SDK" +
                "&app_id=$appId" +
                "&scope=auth_base" +
                "&state=$state"
    }
}
