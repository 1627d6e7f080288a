/*
 * A centred, transparent, wrap-content dialog offers a normal and a doubled cash amount and tries
 * to keep the user from settling for the normal one. Both amounts arrive as strings and are passed
 * through formatAmount, so each carries exactly one 元 suffix. colorAmount then highlights the
 * first occurrence of the doubled amount in the title and in the description. Each of the three
 * buttons runs its matching callback, if it has one, and then dismisses the dialog. onCreate has
 * to set the content view before initView, because every view lookup depends on that layout.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_util.LogUtil

/**
 * The amounts are display strings, not numbers, so any text can pass through. The default
 * callbacks do nothing, so with no callbacks supplied the buttons only dismiss the dialog.
 */
class MarketingCashRetainDialog(
    private val dialogContext: Activity,
    private val normalAmount: String = "1",
    private val doubleAmount: String = "2",
    private val onNormalCollect: () -> Unit = {},
    private val onDoubleCollect: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_cash_retain)
        setupWindow()
        // Tapping outside the dialog does nothing, but the back key can still cancel it, and then
        // neither callback runs.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun setupWindow() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            // The window is transparent, so only the layout's own background is visible.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun initView() {
        LogUtil.d(MARKETING_LOG_TAG, "现金挽留弹窗初始化: normalAmount=$normalAmount, doubleAmount=$doubleAmount")
        bindAmountText()

        // Because of the safe calls, an id that is missing from the layout just leaves that button
        // without a listener.
        findViewById<View>(R.id.btnMarketingCashRetainClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCashRetainNormal)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCashRetainDouble)?.setOnClickListener(this)
    }

    private fun bindAmountText() {
        // The same formatted strings are used to build the text and as the search key in
        // colorAmount, so the highlight can find them.
        val normalDisplay = formatAmount(normalAmount)
        val doubleDisplay = formatAmount(doubleAmount)

        findViewById<TextView>(R.id.tvMarketingCashRetainTitle)?.text =
            colorAmount("再等一下!您将错过${doubleDisplay}", doubleDisplay)
        findViewById<TextView>(R.id.tvMarketingCashRetainDesc)?.text = colorAmount(
            "只领${normalDisplay}有点亏哦~\n动动手指分享，${doubleDisplay}翻倍红包秒到账、可提现",
            doubleDisplay
        )
        findViewById<TextView>(R.id.tvMarketingCashRetainNormal)?.text = "只要$normalDisplay"
        findViewById<TextView>(R.id.tvMarketingCashRetainFooter)?.text =
            "分享后立即到账，比只领${normalDisplay}多赚1倍"
    }

    private fun colorAmount(text: String, amount: String): SpannableString {
        val span = SpannableString(text)
        // If the amount does not appear in the text, the span comes back with no colour.
        val start = text.indexOf(amount)
        if (start >= 0) {
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#FE3D4C")),
                start,
                start + amount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    private fun formatAmount(amount: String): String {
        // Trimming and then removing one trailing 元 avoids a doubled suffix: "1" becomes "1元", and
        // " 2元 " becomes "2元".
        val value = amount.trim().removeSuffix("元")
        return "${value}元"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMarketingCashRetainClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金挽留弹窗关闭")
                dismiss()
            }

            R.id.btnMarketingCashRetainNormal -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金挽留弹窗点击只领普通金额")
                // The callback runs while the dialog is still showing, and dismissal follows.
                onNormalCollect()
                dismiss()
            }

            R.id.btnMarketingCashRetainDouble -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金挽留弹窗点击分享翻倍")
                onDoubleCollect()
                dismiss()
            }
        }
    }

}
