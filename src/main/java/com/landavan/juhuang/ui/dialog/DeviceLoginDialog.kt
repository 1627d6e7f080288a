/*
 * Shows a fixed-width activation dialog that cannot be cancelled and hands every user action to
 * callbacks supplied by the caller. onCreate sizes the window and then calls initView, which wires
 * each view to one callback: the scan area, the login button (which passes the trimmed VIP code),
 * the agreement link, and the two clickable phrases in the tip line. The check icon and the
 * agreement label both toggle a shared agreement flag, which is mirrored into the icon's selected
 * state. The companion show builds and displays the dialog in one call.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.databinding.DialogDeviceLoginBinding
import com.landavan.lib_base.util.bindingView

/**
 * 设备激活登录弹窗
 */
class DeviceLoginDialog constructor(
    context: Context,
    private val onLoginClick: (String) -> Unit,
    private val onScanLoginClick: () -> Unit,
    private val onRegisterClick: () -> Unit,
    private val onAgreementClick: () -> Unit,
    private val onContactServiceClick: () -> Unit
) : Dialog(context) {

    /**
     * The binding comes from bindingView with the generated inflate function; onCreate sets
     * binding.root as the content view, so the binding references in initView point at the views
     * on screen.
     */
    private val binding: DialogDeviceLoginBinding by bindingView(DialogDeviceLoginBinding::inflate)

    /**
     * Starts unchecked for each new instance and is held only in this object.
     */
    private var isAgreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window?.apply {
            // A transparent window background means only the layout's own background is drawn.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = attributes
            // 宽度设置为屏幕宽度的80%
            lp.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            // Reassigning attributes makes the window apply the new width, height and gravity; for
            // example, a 1080 px wide screen gives a width of 864 px.
            attributes = lp
        }

        // 设置弹窗不可取消
        setCancelable(false)
        // The back key and outside touches are both blocked, so the dialog closes only through
        // dismiss, which this class calls only after the register link.
        setCanceledOnTouchOutside(false)

        initView()
    }

    private fun initView() {
        // 扫码激活点击监听
        binding.layoutScanLogin.setOnClickListener {
            onScanLoginClick.invoke()
        }

        // 立即激活按钮点击监听
        binding.btnLogin.setOnClickListener {
            // Surrounding spaces are trimmed; an empty field still reaches onLoginClick as an
            // empty string.
            val vipCode = binding.etVipCode.text.toString().trim()
            onLoginClick.invoke(vipCode)
        }
        // Syncs the icon with the flag before any click, so the icon starts unselected.
        binding.ivCheck.isSelected = isAgreed
        // 勾选框点击监听
        binding.ivCheck.setOnClickListener {
            isAgreed = !isAgreed
            it.isSelected = isAgreed
        }

        // 协议文本点击监听
        binding.tvAgreement.setOnClickListener {
            // 点击协议文本时切换选中状态
            isAgreed = !isAgreed
            // Same toggle as the icon, so the flag and the icon stay in step whichever one is
            // tapped.
            binding.ivCheck.isSelected = isAgreed
        }

        // 处理协议文本点击事件
        binding.tvAgreementLink.apply {
            setAgreementText(this)
        }

        // 处理登录提示文本点击事件
        binding.tvLoginTip.apply {
            setLoginTipText(this)
        }

    }

    /**
     * 设置协议文本
     */
    private fun setAgreementText(textView: TextView) {
        val text = "《指掌用户协议》"
        textView.text = text
        // Uses the accent color for the link text; the whole TextView is the click target and no
        // span is used.
        textView.setTextColor(textView.context.getColor(R.color.color_FF6B6B))

        // 设置点击事件
        textView.setOnClickListener {
            onAgreementClick.invoke()
        }
    }

    /**
     * 设置登录提示文本
     */
    private fun setLoginTipText(textView: TextView) {
        val text = "没有VIP激活码？立即注册 或 联系客服"
        val spannableString = SpannableString(text)

        // 设置"立即注册"的点击事件
        val startRegister = text.indexOf("立即注册")
        // indexOf gives the start offset within the literal; here 立即注册 covers offsets 9 to 13, end
        // exclusive. If the phrase were removed from the text, indexOf would return -1 and setSpan
        // would throw for that range.
        val endRegister = startRegister + "立即注册".length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onRegisterClick.invoke()
                    // Dismisses after the callback, unlike the contact-service span, which leaves
                    // the dialog open.
                    dismiss()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.getColor(R.color.color_FF6B6B)
                    // Replaces the default link look with the accent color and no underline.
                    ds.isUnderlineText = false
                }
            },
            startRegister,
            endRegister,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置"联系客服"的点击事件
        val startService = text.indexOf("联系客服")
        // 联系客服 covers offsets 16 to 20 in the same text.
        val endService = startService + "联系客服".length
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onContactServiceClick.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = context.getColor(R.color.color_FF6B6B)
                    ds.isUnderlineText = false
                }
            },
            startService,
            endService,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
        // Without LinkMovementMethod, taps would never reach the ClickableSpan onClick handlers.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Suppresses the highlight a tapped span would otherwise show.
        textView.highlightColor = Color.TRANSPARENT
    }

    companion object {
        /**
         * 显示弹窗
         */
        fun show(
            context: Context,
            onLoginClick: (String) -> Unit,
            onScanLoginClick: () -> Unit,
            onRegisterClick: () -> Unit,
            onAgreementClick: () -> Unit,
            onContactServiceClick: () -> Unit
        ): DeviceLoginDialog {
            return DeviceLoginDialog(
                context,
                onLoginClick,
                onScanLoginClick,
                onRegisterClick,
                onAgreementClick,
                onContactServiceClick
            ).apply {
                // Shown at once; the caller gets the instance back so it can dismiss it later,
                // since the user cannot cancel it.
                show()
            }
        }
    }
}
