/*
 * Shows a centered, wrap-content check-in success dialog with a prompt, a chance count and an
 * activity name, and routes its three buttons through one click handler. The count comes from
 * lotteryRemaining when it is positive, otherwise from the first digit run in the prompt,
 * otherwise "1". The Later and Draw buttons run their callback and then dismiss, while Close only
 * dismisses.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landavan.juhuang.R

class MarketingCheckinSuccessDialog(
    private val dialogContext: Activity,
    private val promptText: String? = null,
    private val activityName: String? = null,
    private val lotteryRemaining: Int? = null,
    private val onLater: () -> Unit = {},
    private val onDraw: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_checkin_success)
        setupWindow()
        // Outside taps do nothing, but the dialog stays cancelable, so the back key can still
        // close it without running onLater or onDraw.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun setupWindow() {
        window?.let { dialogWindow ->
            val params = dialogWindow.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialogWindow.attributes = params
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun initView() {
        setupPromptText()
        // A null or blank activityName falls back to the fixed default label.
        findViewById<TextView>(R.id.tvMarketingCheckinSuccessChanceName)?.text =
            activityName?.takeIf { it.isNotBlank() } ?: "每日抽奖"
        findViewById<View>(R.id.btnMarketingCheckinSuccessClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCheckinSuccessLater)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCheckinSuccessDraw)?.setOnClickListener(this)
    }

    private fun setupPromptText() {
        val promptView = findViewById<TextView>(R.id.tvMarketingCheckinSuccessPrompt)
        val chanceCountView = findViewById<TextView>(R.id.tvMarketingCheckinSuccessChanceCount)
        val normalizedPrompt = promptText?.takeIf { it.isNotBlank() }

        // A null or blank prompt leaves the layout's own prompt text in place, and that text is
        // not searched for a number.
        if (normalizedPrompt != null) {
            promptView?.text = normalizedPrompt
        }

        // 次数优先取剩余抽奖次数，其次取提示文案中的第一个数字，否则显示 1
        chanceCountView?.text = lotteryRemaining
            ?.takeIf { it > 0 }
            ?.toString()
            ?: normalizedPrompt
                ?.findFirstNumber()
                ?: "1"

        // Posting waits until layout has measured the view; before that its size is zero, and the
        // shader is skipped. For a 300x40 view the gradient runs diagonally from (0,0) to
        // (300,40), and CLAMP keeps the end colors past those points.
        promptView?.post {
            val width = promptView.width
            val height = promptView.height
            if (width <= 0 || height <= 0) return@post
            promptView.paint.shader = LinearGradient(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                intArrayOf(Color.rgb(254, 61, 76), Color.rgb(254, 123, 62)),
                null,
                Shader.TileMode.CLAMP
            )
            promptView.invalidate()
        }
    }

    // Returns the first run of consecutive digits, e.g. "draw 3 of 12" gives "3", or null when the
    // string has no digit.
    private fun String.findFirstNumber(): String? {
        return Regex("""\d+""").find(this)?.value
    }

    // Each callback runs before dismiss, so the dialog is still showing while the caller reacts.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingCheckinSuccessClose -> dismiss()
            R.id.btnMarketingCheckinSuccessLater -> {
                onLater()
                dismiss()
            }
            R.id.btnMarketingCheckinSuccessDraw -> {
                onDraw()
                dismiss()
            }
        }
    }
}
