/*
 * Presents a centred two-button prompt that the back key and outside taps cannot cancel, so the
 * user must choose retry or cancel. Either button first closes the dialog and then fires its own
 * optional callback. Callers learn which choice was made only through those two lambdas.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.landavan.juhuang.R

/**
 * 广告未完成提示弹窗
 * 
 * @param context 上下文
 * @param onRetryClick 重新观看回调
 * @param onCancelClick 取消回调
 */
class AdNotCompletedDialog(
    context: Context,
    private val onRetryClick: (() -> Unit)? = null,
    private val onCancelClick: (() -> Unit)? = null
) : Dialog(context, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad_not_completed)
        
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                windowAnimations = 0  // 禁用默认动画
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        
        initViews()
    }
    
    private fun initViews() {
        val btnRetry = findViewById<TextView>(R.id.btnRetry)
        val btnCancel = findViewById<TextView>(R.id.btnCancel)
        
        // Each handler dismisses before calling back, so a retry callback that restarts the ad
        // does not run underneath this dialog. The same order applies to cancel.
        btnRetry.setOnClickListener {
            dismiss()
            onRetryClick?.invoke()
        }
        
        btnCancel.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }
    }
}
