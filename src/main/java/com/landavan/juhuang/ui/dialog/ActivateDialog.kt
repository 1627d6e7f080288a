/*
 * Shows an activation dialog that cannot be cancelled. It collects a promotion code and a VIP
 * activation code, either typed or filled in by a QR scan, and passes them to onActivateClick once
 * both are non-blank and the agreement box is ticked. Every result leaves through the constructor
 * callbacks: activation, the agreement link, login, contact service, and onLianxiClick with the
 * promotion code. onCreate must run first, because it sets the content view, sizes the window and
 * wires the listeners in initView. The isAgreed flag is shared by the checkbox icon, the agreement
 * text and the activate check.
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
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.landavan.juhuang.R
import com.landavan.juhuang.databinding.DialogActivateBinding
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_qr.OnScanResultListener
import com.landavan.lib_qr.QRScanner
import com.landavan.lib_qr.ScanConfig
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class ActivateDialog(
    context: Context,
    private val onActivateClick: (String, String) -> Unit,
    private val onAgreementClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val onContactServiceClick: () -> Unit,
    private val onLianxiClick: (String) -> Unit
) : Dialog(context) {

    /**
     * Inflated lazily by bindingView; its root is attached in onCreate, and the views are used
     * only from then on.
     */
    private val binding: DialogActivateBinding by bindingView(DialogActivateBinding::inflate)

    /**
     * Starts false and is flipped by both the icon and the agreement text; the activate button
     * refuses to go on while it is false.
     */
    private var isAgreed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Prefills the promotion code from the INCODE entry of the INCODEDATA preferences when a
        // non-empty value is stored there.
        if (SPUtils.getInstance("INCODEDATA").getString("INCODE") != "") {
            binding.etPromotionCode.setText(SPUtils.getInstance("INCODEDATA").getString("INCODE"))
        }

        // 设置对话框样式
        window?.let { window ->
            // 设置背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 获取屏幕宽度
            val displayMetrics = window.context.resources.displayMetrics
            // The dialog takes 80% of the screen width, so a 1080 px wide screen gives 864 px, and
            // its height fits the content.
            val width = (displayMetrics.widthPixels * 0.8).toInt()

            val layoutParams = window.attributes
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }

        // 设置对话框不可取消
        setCancelable(false)
        // Back presses and outside taps are ignored, so the user must choose one of the dialog's
        // own actions.
        setCanceledOnTouchOutside(false)

        initView()
    }

    private fun initView() {
        // 扫码填入VIP激活码
        binding.ivSao.setOnClickListener {
            // Both scan entry points set up the scanner the same way; a successful scan overwrites
            // the VIP code field, never the promotion code.
            QRScanner.getInstance()
                //设置 ScanConfig 对扫码UI进行配置
                .setScanConfig(
                    ScanConfig()
                        .setShowFlashlight(true) //显示闪光灯按钮
                        .setShowAlbumPick(true)//显示相册选取按钮
                        .setCameraAutoZoom(true)//开启相机自动缩放
                )
                .setOnScanResultListener(object : OnScanResultListener { //扫码返回结果监听器
                    override fun onSuccess(content: String?) {
                        binding.etVipCode.setText(content)

                    }
                })
                .start(context)
        }
        binding.linearSao.setOnClickListener {
            QRScanner.getInstance()
                //设置 ScanConfig 对扫码UI进行配置
                .setScanConfig(
                    ScanConfig()
                        .setShowFlashlight(true) //显示闪光灯按钮
                        .setShowAlbumPick(true)//显示相册选取按钮
                        .setCameraAutoZoom(true)//开启相机自动缩放
                )
                .setOnScanResultListener(object : OnScanResultListener { //扫码返回结果监听器
                    override fun onSuccess(content: String?) {
                        binding.etVipCode.setText(content)

                    }
                })
                .start(context)
        }

        // 立即激活按钮
        binding.btnActivate.setOnClickListener {
            val promotionCode = binding.etPromotionCode.text.toString().trim()
            val vipCode = binding.etVipCode.text.toString().trim()

            // Checks run in this order and stop at the first failure: promotion code, then VIP
            // code, then agreement. Only trimmed values reach onActivateClick.
            if (TextUtils.isEmpty(promotionCode)) {
                ToastUtils.showShort("请输入推广码")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(vipCode)) {
                ToastUtils.showShort("请输入VIP激活码")
                return@setOnClickListener
            }

            if (!isAgreed) {
                ToastUtils.showShort("请先阅读并同意用户协议")
                return@setOnClickListener
            }

            onActivateClick(promotionCode, vipCode)
        }
        // Makes the icon's selected state match the flag's initial false value before any tap.
        binding.ivCheck.isSelected = isAgreed

        // 联系客服 - 传递输入的推广码
        binding.tvContactService.setOnClickListener {
            val promotionCode = binding.etPromotionCode.text.toString().trim()
            if (TextUtils.isEmpty(promotionCode)) {
                ToastUtils.showShort("请输入推广码")
                return@setOnClickListener
            }
            // Only the promotion code is sent; the VIP code and the agreement state are not needed
            // for this action.
            onLianxiClick(promotionCode)
        }

        // 协议勾选 - 使用 ImageView 作为勾选图标
        binding.ivCheck.setOnClickListener { view ->
            isAgreed = !isAgreed
            view.isSelected = isAgreed
        }

        // 文本点击也可以触发勾选
        binding.tvAgreement.setOnClickListener {
            // Toggles the same flag as the icon, so tapping the icon and then the text returns to
            // the original state.
            isAgreed = !isAgreed
            binding.ivCheck.isSelected = isAgreed
        }

        // 设置用户协议链接
        setAgreementText(binding.tvAgreementLink)

        // 设置已有账号登录提示文本
        setLoginTipText(binding.tvLoginTip)
    }

    private fun setAgreementText(textView: TextView) {
        // The whole TextView acts as the link here, so a plain click listener is used instead of a
        // span.
        textView.text = "《指掌用户协议》"
        textView.setTextColor(textView.context.getColor(R.color.color_FF6B6B))
        textView.setOnClickListener {
            onAgreementClick()
        }
    }

    private fun setLoginTipText(textView: TextView) {
        val fullText = "如已有账号可立即登录，若无法登录，请联系客服"
        val spannableString = SpannableString(fullText)

        // 查找"立即登录"的位置
        val loginStartIndex = fullText.indexOf("立即登录")
        // Indices are found at runtime: in this 22-character text "立即登录" covers 6 to 10 and "联系客服"
        // covers 18 to 22. If either phrase were removed from fullText, indexOf would return -1
        // and setSpan would throw.
        val loginEndIndex = loginStartIndex + "立即登录".length

        // 设置"立即登录"的点击事件
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLoginClick()
                    // Login is the only action that closes the dialog from inside; the
                    // contact-service span leaves it open.
                    dismiss() // 点击后关闭对话框
                }

                // Overrides the default link look so that both spans share the accent colour and
                // show no underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = this@ActivateDialog.context.getColor(R.color.color_FF6B6B) // 文字颜色
                    ds.isUnderlineText = false // 不显示下划线
                }
            },
            loginStartIndex,
            loginEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 查找"联系客服"的位置
        val serviceStartIndex = fullText.indexOf("联系客服")
        val serviceEndIndex = serviceStartIndex + "联系客服".length

        // 设置"联系客服"的点击事件
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onContactServiceClick()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = this@ActivateDialog.context.getColor(R.color.color_FF6B6B) // 文字颜色
                    ds.isUnderlineText = false // 不显示下划线
                }
            },
            serviceStartIndex,
            serviceEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it they are
        // drawn but never fire. The transparent highlight hides the background flash on press.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
