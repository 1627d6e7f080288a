/*
 * A full-screen reward dialog that shows an amount given in cents as a yuan figure, together with
 * a styled wallet message. The amount text gets a gradient shader, but only after layout has given
 * it a size. Close and "known" both dismiss the dialog, but only "known" calls onKnown afterward.
 * Share opens MarketingShareOptionsDialog on top of this dialog, with this window's decor view as
 * the save target and no success callback.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_util.LogUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A null or negative amount is shown as zero.
 */
class MarketingTaskDoneDialog(
    private val dialogContext: Activity,
    private val amount: Int? = null,
    private val onKnown: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    // Each colour is parsed once, when the companion is initialised, and then reused for the spans
    // and the gradient.
    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        private val COLOR_RED = Color.parseColor("#FE3D4C")
        private val COLOR_ORANGE = Color.parseColor("#FE7B3E")
        private val COLOR_GRAY = Color.parseColor("#666666")
    }

    // Neither the back key nor an outside touch closes this dialog, so only its buttons can
    // dismiss it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_task_done)
        setupWindow()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView()
    }

    // The window fills the screen, does not dim what is behind it (dimAmount 0 and FLAG_DIM_BEHIND
    // cleared) and has its window animations turned off.
    private fun setupWindow() {
        window?.apply {
            val params: WindowManager.LayoutParams = attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.dimAmount = 0f
            attributes = params
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setBackgroundDrawableResource(android.R.color.transparent)
            setWindowAnimations(0)
        }
    }

    private fun initView() {
        LogUtil.d(MARKETING_LOG_TAG, "营销任务完成弹窗初始化: amount=$amount")
        // If the amount view is missing, both the text and the gradient are skipped.
        findViewById<TextView?>(R.id.tvMarketingTaskDoneAmount)?.let { tvAmount ->
            tvAmount.text = buildAmountText()
            // The gradient needs the measured size, so apply it after layout
            tvAmount.post { applyGradient(tvAmount) }
        }
        findViewById<TextView?>(R.id.tvMarketingTaskDoneWalletDesc)?.text = buildWalletDesc()
        findViewById<View?>(R.id.btnMarketingTaskDoneClose)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnMarketingTaskDoneKnown)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnMarketingTaskDoneShare)?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingTaskDoneClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销任务完成弹窗关闭")
                dismiss()
            }

            R.id.btnMarketingTaskDoneKnown -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销任务完成弹窗点击我知道了")
                dismiss()
                onKnown()
            }

            R.id.btnMarketingTaskDoneShare -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销任务完成弹窗点击分享")
                // Passing decorView lets save-image capture this whole dialog window. This dialog
                // stays open under the share sheet.
                val saveTargetView = window?.decorView
                MarketingShareOptionsDialog(dialogContext, saveTargetView).show()
            }
        }
    }

    // Each piece records its start offset before it is appended, so its spans cover only that
    // piece. For example, an amount of 1250 gives "12.5" at 0..4 (bold, 36dp) and "元" at 4..5
    // (bold, 18dp).
    private fun buildAmountText(): CharSequence {
        val amountText = formatAmount(amount)
        return SpannableStringBuilder().apply {
            var start = length
            append(amountText)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                AbsoluteSizeSpan(36, true),
                start,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            start = length
            append("元")
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                AbsoluteSizeSpan(18, true),
                start,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Converts an amount in cents to yuan, without trailing zeros
    private fun formatAmount(amount: Int?): String {
        // Dividing an integer by 100 at scale 2 is always exact, so DOWN never truncates anything.
        // For example, 1999 becomes "19.99" and 1500 becomes "15". For 100000, the value 1000.00
        // strips down to 1E+3, and toPlainString turns that back into "1000".
        val safeAmount = amount?.coerceAtLeast(0) ?: 0
        return BigDecimal(safeAmount)
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    // The four segments alternate between plain and bold-coloured styling, and the line break sits
    // inside the last segment.
    private fun buildWalletDesc(): CharSequence {
        return SpannableStringBuilder().apply {
            appendStyled("红包已存入", COLOR_GRAY, bold = false)
            appendStyled("奖励钱包，", COLOR_RED, bold = true)
            appendStyled("购物提现", COLOR_GRAY, bold = false)
            appendStyled("随时\n可用。", COLOR_RED, bold = true)
        }
    }

    // A colour span is always applied, and bold only when requested. Both spans start at the
    // length the builder had before the append.
    private fun SpannableStringBuilder.appendStyled(text: String, color: Int, bold: Boolean) {
        val start = length
        append(text)
        setSpan(ForegroundColorSpan(color), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) {
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // If the view has not been measured yet, the method returns without setting a shader, and the
    // text keeps its span colours. The gradient runs diagonally from the view's top-left to its
    // bottom-right corner, with the two colours spread evenly. Because the shader is set on the
    // paint, it covers all of the text, including "元".
    private fun applyGradient(textView: TextView) {
        val width = textView.width
        val height = textView.height
        if (width <= 0 || height <= 0) {
            return
        }
        textView.paint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            intArrayOf(COLOR_RED, COLOR_ORANGE),
            null,
            Shader.TileMode.CLAMP
        )
        // Setting the shader does not redraw the view by itself, so invalidate forces a repaint
        // with it.
        textView.invalidate()
    }
}
