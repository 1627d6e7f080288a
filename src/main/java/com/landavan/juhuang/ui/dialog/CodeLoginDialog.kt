/*
 * Shows a centered, modal dialog for logging in with a phone number and a verification code, plus
 * a recommender ID that is prefilled from shared preferences. onCreate loads the layout, sizes the
 * window, binds the views (which also runs the prefill) and then attaches the click listeners. The
 * login button checks the input locally and passes the three trimmed strings, plus a callback that
 * dismisses the dialog, to the caller-supplied onLoginClick. The dialog closes only through the
 * cancel button or that callback.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 验证码登录弹窗
 * 包含手机号、验证码、推荐人ID输入框
 */
class CodeLoginDialog(
    context: Context,
    private val onLoginClick: (phone: String, code: String, recommenderId: String, success: () -> Unit) -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    /**
     * All five views are lateinit and assigned in initViews, so reading them before onCreate runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var etRecommenderId: EditText
    private lateinit var btnLogin: TextView
    private lateinit var btnCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_code_login)

        setupWindow()
        // initViews must run before setupListeners, because the listeners use the lateinit fields
        // it assigns.
        initViews()
        setupListeners()
    }

    private fun setupWindow() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER
            // 设置宽度为屏幕宽度的85%
            layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams

            // 设置背景透明
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // With both turned off, neither an outside tap nor the back key closes the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun initViews() {
        etPhone = findViewById(R.id.etPhone)
        etCode = findViewById(R.id.etCode)
        etRecommenderId = findViewById(R.id.etRecommenderId)
        btnLogin = findViewById(R.id.btnLogin)
        btnCancel = findViewById(R.id.btnCancel)

        // 自动填充推荐人ID（从SP读取INCODE）
        fillRecommenderId()
    }

    private fun setupListeners() {
        // 登录按钮
        btnLogin.setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val code = etCode.text.toString().trim()
            val recommenderId = etRecommenderId.text.toString().trim()

            // 1. 检查手机号
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }

            // Only the length is checked, so any trimmed string of exactly 11 characters passes.
            if (phone.length != 11) {
                ToastUtils.showShort("请输入正确的手机号")
                return@setOnClickListener
            }

            // 2. 检查验证码
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }

            // Any code of 4 or more characters passes, because no upper limit is checked.
            if (code.length < 4) {
                ToastUtils.showShort("请输入正确的验证码")
                return@setOnClickListener
            }

            // 3. 调用登录回调
            LogUtil.d("CodeLoginDialog", "登录：手机号=$phone, 推荐人ID=$recommenderId")
            // The trailing lambda is the success callback. If the caller never invokes it, the
            // dialog stays open with its input kept.
            onLoginClick(phone, code, recommenderId) {
                // 登录成功后关闭弹窗
                dismiss()
            }
        }

        // 取消按钮
        btnCancel.setOnClickListener {
            LogUtil.d("CodeLoginDialog", "取消登录")
            dismiss()
        }
    }

    /**
     * 自动填充推荐人ID
     * 从 SP 中读取 INCODE
     */
    private fun fillRecommenderId() {
        try {
            // 从 SP 中读取 INCODE
            val sp = SPUtils.getInstance("INCODEDATA")
            val savedCodeId = sp.getString("INCODE")
            // When the key is missing or empty, the field stays blank. Any exception during the
            // read is only logged.
            if (!TextUtils.isEmpty(savedCodeId)) {
                etRecommenderId.setText(savedCodeId)
                LogUtil.d("CodeLoginDialog", "自动填充推荐人ID: $savedCodeId")
            }
        } catch (e: Exception) {
            LogUtil.e("CodeLoginDialog", "填充推荐人ID失败: ${e.message}")
        }
    }
}
