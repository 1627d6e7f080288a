/*
 * Collects a real name and an account string and checks them in order when confirm is pressed.
 * Only when every check passes are the trimmed pair handed to the callback. A failed check shows a
 * toast and leaves the dialog open with the input intact, while cancel closes it without calling
 * back.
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
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 支付宝绑定弹窗
 * 用于收集用户的真实姓名和支付宝账号
 */
class AlipayBindDialog(
    context: Context,
    private val onConfirmClick: (realName: String, alipayAccount: String) -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    private lateinit var etRealName: EditText
    private lateinit var etAccountNumber: EditText
    private lateinit var btnConfirm: TextView
    private lateinit var btnCancel: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_alipay_bind)
        
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                // Width is 85% of the screen width, truncated to whole pixels, so a 1080 px screen
                // gives 918 px.
                width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        
        // Outside taps are ignored, but cancelability is left at its default, so the back key can
        // still close the dialog without any callback.
        setCanceledOnTouchOutside(false)
        
        initViews()
    }

    private fun initViews() {
        etRealName = findViewById(R.id.etRealName)
        etAccountNumber = findViewById(R.id.etAccountNumber)
        btnConfirm = findViewById(R.id.btnConfirm)
        btnCancel = findViewById(R.id.btnCancel)

        btnConfirm.setOnClickListener {
            val realName = etRealName.text.toString().trim()
            val alipayAccount = etAccountNumber.text.toString().trim()

            // Checks run top-down and stop at the first failure, so an empty name is reported
            // before an empty or malformed account.
            when {
                TextUtils.isEmpty(realName) -> {
                    ToastUtils.showShort("请输入真实姓名")
                }
                TextUtils.isEmpty(alipayAccount) -> {
                    ToastUtils.showShort("请输入支付宝账号")
                }
                !isValidAlipayAccount(alipayAccount) -> {
                    ToastUtils.showShort("请输入正确的支付宝账号")
                }
                else -> {
                    dismiss()
                    onConfirmClick(realName, alipayAccount)
                }
            }
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 验证支付宝账号格式
     * 支持手机号（11位数字）或邮箱格式
     */
    private fun isValidAlipayAccount(account: String): Boolean {
        // 手机号格式：11位数字，以1开头
        val phonePattern = "^1[3-9]\\d{9}$"
        // 邮箱格式
        val emailPattern = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$"
        
        // The account must fully match one of the two patterns. "13812345678" passes as a phone
        // number (1, then 3–9, then nine digits), while "12812345678" fails. An address needs a
        // final part of at least two letters.
        return account.matches(phonePattern.toRegex()) || 
               account.matches(emailPattern.toRegex())
    }
}
