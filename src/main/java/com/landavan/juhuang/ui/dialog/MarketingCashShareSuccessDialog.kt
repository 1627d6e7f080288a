/*
 * Shows a centred, transparent-backed dialog reporting a cash red-packet share success with an
 * amount in yuan, and three buttons. initView computes the amount text once, when the dialog is
 * created. The amount comes from amountCents when given, otherwise from the PreOpenResponse
 * fields, otherwise a fixed fallback. The continue and withdraw buttons run their caller-supplied
 * callback and then dismiss; close only dismisses.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.lib_util.LogUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 现金红包分享成功提示弹窗。
 */
class MarketingCashShareSuccessDialog(
    private val dialogContext: Activity,
    private val preOpenResponse: PreOpenResponse? = null,
    private val amountCents: Int? = null,
    private val onContinue: () -> Unit = {},
    private val onWithdraw: () -> Unit = {},
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_cash_share_success)
        setupWindow()
        setCanceledOnTouchOutside(false)
        initView()
    }

    // Wrap-content size and a transparent window background let the layout's own drawable define
    // the visible card shape.
    private fun setupWindow() {
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * 初始化分享成功弹窗内容和点击事件。
     */
    private fun initView() {
        // The returned string carries no unit, so the single "元" suffix added below is never
        // doubled.
        val amount = resolveAmount()
        LogUtil.d(
            MARKETING_LOG_TAG,
            "现金红包分享成功弹窗初始化: amount=${amount}元, amountCents=$amountCents",
        )
        findViewById<TextView>(R.id.tvMarketingCashShareSuccessAmount)?.text = "${amount}元"
        findViewById<View>(R.id.btnMarketingCashShareSuccessClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCashShareSuccessContinue)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCashShareSuccessWithdraw)?.setOnClickListener(this)
    }

    /**
     * 优先使用以分为单位的金额换算成元，其次依次使用最大金额、金额，最后兜底为 2。
     */
    private fun resolveAmount(): String {
        // Cents always win over the response fields; for example 250 becomes "2.5", 199 becomes
        // "1.99" and 200 becomes "2" because trailing zeros are stripped.
        amountCents?.let {
            return BigDecimal(it)
                .divide(BigDecimal(100), 2, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString()
        }
        // Blank fields fall through to the next source, so an empty max_amount uses amount; for
        // example " 5元 " is trimmed to "5元" and becomes "5".
        return (preOpenResponse?.max_amount?.takeIf { it.isNotBlank() }
            ?: preOpenResponse?.amount?.takeIf { it.isNotBlank() }
            ?: "2")
            .trim()
            .removeSuffix("元")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingCashShareSuccessClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金红包分享成功弹窗关闭")
                dismiss()
            }

            R.id.btnMarketingCashShareSuccessContinue -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金红包分享成功弹窗点击继续")
                // The callback runs before dismiss, so it still sees the dialog as showing.
                onContinue()
                dismiss()
            }

            R.id.btnMarketingCashShareSuccessWithdraw -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金红包分享成功弹窗点击提现")
                onWithdraw()
                dismiss()
            }
        }
    }

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }
}
