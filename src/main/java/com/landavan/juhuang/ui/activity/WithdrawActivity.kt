/*
 * Withdrawal screen: initialize builds the amount grid and the listeners, then asks the mediator
 * for balance info and the system config, and public methods render what comes back. The amount
 * options are built from the config's coin list, converted from fen to yuan and limited to enabled
 * items. Tapping an option stores its amount and position in two selection fields, which the
 * withdraw button checks before calling requestWithdraw. The WeChat binding state is read from the
 * stored user through JsonUtils and is read again whenever the updateUser bus event fires. The
 * bind flow opens a scheme and shows a dialog whose callbacks reload user info.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.WithdrawAmountAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityWithdrawBinding
import com.landavan.juhuang.model.ConfigModule
import com.landavan.juhuang.model.WithBangModule
import com.landavan.juhuang.model.WithdrawAmountBean
import com.landavan.juhuang.model.WithdrawInfoBean
import com.landavan.juhuang.ui.dialog.BindWXDialog
import com.landavan.juhuang.ui.mediator.WithdrawMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.juhuang.utils.UriUtil
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 提现页面
 */
class WithdrawActivity : BaseActivity<WithdrawMediator>() {

    val binding by lazy { ActivityWithdrawBinding.inflate(layoutInflater).also { setContentView(it.root) } }

    // 提现金额适配器
    private lateinit var amountAdapter: WithdrawAmountAdapter
    /**
     * Holds the last dialog created, so a new one can replace one that is still showing.
     */
    private var bindWXDialog: BindWXDialog? = null
    private var configModule: ConfigModule? = null

    // 选中的提现金额
    private var selectedAmount = 0f
    /**
     * Set from the position argument of the amount listener rather than from an item id, and
     * passed unchanged to requestWithdraw.
     */
    private var selectedId = 0

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }


    override fun initialize() {
        binding.mToolbar.setTitle("我要提现")
        binding.mToolbar.setTitleColor(resources.getColor(R.color.color_333333))
        initView()
        initData()
        // initView must run before initListeners because it assigns the lateinit amountAdapter
        // that initListeners registers on, and reading it earlier would throw.
        initListeners()
    }

    private fun initView() {
        updateUi()
        // Reads the stored user again each time the updateUser event is posted while this activity
        // is observing.
        LiveDataBus.observe(this, "updateUser", Observer<String> {
            updateUi()
        })
        // 初始化提现金额适配器
        amountAdapter = WithdrawAmountAdapter()
        binding.rvWithdrawAmount.apply {
            // Four amount options per row.
            layoutManager = GridLayoutManager(context, 4)
            adapter = amountAdapter
        }
    }

    fun updateUi() {
        val newUser = JsonUtils.getNewUser()
        // Only an exactly empty account string counts as unbound, so a null user or a null account
        // also shows the bound label.
        if (newUser?.paysystemAccount != "") {
            //已绑定
            binding.tvBindAccount.text = "已绑定"

        } else {
            binding.tvBindAccount.text = "立即绑定"
        }
    }

    private fun initData() {
        mMediator?.getWithdrawInfo()
        mMediator?.getSystemConfig()
    }

    private fun initListeners() {
        // 微信绑定区域点击
        binding.cardWechat.setOnClickListener {
        }

        // 立即绑定按钮
        binding.tvBindAccount.setOnClickListener {
            // Unlike updateUi, this treats null as unbound too, and it does nothing when an
            // account is present.
            if (JsonUtils.getNewUser().paysystemAccount.isNullOrEmpty()) {
                mMediator?.bindWechatWithdraw()
            }
        }

        // 金额选择监听
        amountAdapter.setOnAmountSelectedListener { amount, position ->
            selectedAmount = amount.toFloat()
            selectedId = position
            binding.btnWithdraw.text = "提现${amount}元"
        }

        // 申请提现按钮
        binding.btnWithdraw.setOnClickListener {
            val newUser = JsonUtils.getNewUser()
            // Only the empty string blocks here; a null user passes this check.
            if (newUser?.paysystemAccount == "") {
                ToastUtils.showShort("请先绑定微信")
                return@setOnClickListener
            }

            // Both values start at 0, so nothing passes until the listener has fired with a
            // positive amount and a positive position.
            if (selectedAmount <= 0 || selectedId <= 0) {
                ToastUtils.showShort("请选择提现金额")
                return@setOnClickListener
            }

            // 执行提现逻辑
            mMediator?.requestWithdraw(selectedId)
        }
    }

    // 更新提现信息显示
    fun updateWithdrawInfo(info: WithdrawInfoBean) {
        binding.apply {
            // 钱包余额
            tvWithdrawAmount.text = "${info.amount}元"

            // 汇率提示
            tvWithdrawRule.text = "收到￥${info.realAmount}，金币${info.exchangeRate}金币=1元"

            // 微信绑定状态
            if (info.hasBindAccount) {
                // 已绑定
                tvWechatAccount.text = info.accountInfo
                tvBindAccount.visibility = View.GONE
            } else {
                // 未绑定
                tvWechatAccount.text = "未绑定"
                tvBindAccount.visibility = View.VISIBLE
            }
        }
    }

    // 显示提现成功
    fun showWithdrawSuccess() {
        ToastUtils.showShort("提现申请已提交，请等待处理")
        finish()
    }

    // 显示提现失败
    fun showWithdrawFailed(message: String) {
        ToastUtils.showShort(message)
    }

    fun bindWechatSuccess(data: WithBangModule?) {
        // An is_auth of 1 means the account is already bound, so only user info is reloaded and no
        // scheme is opened.
        if (data?.is_auth == "1") {
            ToastUtils.showShort("你已经绑定")
            mMediator.getUserInfo()
            return
        }
        // A null data or scheme becomes the text "null" through toString. The dialog appears only
        // when gotoWxUrl returns true, and both of its callbacks reload user info so the binding
        // state can refresh.
        if (UriUtil.gotoWxUrl(this, data?.scheme.toString())) {
            showBindWXDialog(this,1,object :BindWXDialog.onItemClickListener{
                override fun clickBindResult() {
                    mMediator.getUserInfo()
                }

                override fun clickVerifyResult() {
                    mMediator.getUserInfo()
                }

            })
        }
    }

    fun showBindWXDialog(activity: Activity, type: Int = 0, click: BindWXDialog.onItemClickListener) {
        // Dismissing a dialog that is still showing first keeps at most one bind dialog on screen.
        if (bindWXDialog?.isShowing == true) {
            bindWXDialog?.dismiss()
        }
        bindWXDialog = BindWXDialog(activity, type, click)
        bindWXDialog?.show()
    }

    fun updateSystemConfig(config: ConfigModule?) {
        LogUtil.d("系统配置信息：$config")
        configModule = config
        // 更新提现金额列表
        updateWithdrawAmountList(config!!.coin)
        config.coin?.let { coinConfig ->
            coinConfig.ratio
            binding.apply {
                // This fixed text overwrites the rate line set by updateWithdrawInfo.
                tvWithdrawRule.text = "金币兑换比例：10000金币=1元"
            }
        }
    }

    private fun updateWithdrawAmountList(coinConfig: ConfigModule.CoinBean) {
        val amountList = mutableListOf<WithdrawAmountBean>()

        coinConfig.list?.forEach { item ->
            val amount = item.price / 100f // 分转换为元
            val isNew = item.isNew == "1" // 新人专享标记
            val isOpen = item.isOpen == "1" // 是否启用

            // 1: 新人专享, 2: 非新人且 day 为 1, 否则 0
            var restrictionType = if (isNew) 1 else 0
            if (isOpen == true) {
                if (!isNew && item.day == 1) {
                    restrictionType = 2
                }
                amountList.add(
                    WithdrawAmountBean(
                        id = item.id,
                        amount = amount,
                        tagType = restrictionType,
                        limitTimes = item.day
                    )
                )
            }
        }

        // With no enabled items, the adapter keeps whatever list it had before.
        if (amountList.isEmpty()) {
            return
        }

        // 更新rv_withdraw_amount
        amountAdapter.setList(amountList)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }
}
