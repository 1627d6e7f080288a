/*
 * Shows a centred, wrap-content notice on a transparent window that ignores the back key and
 * outside taps, so the confirm button is how the user leaves it. Pressing confirm dismisses the
 * dialog and then runs the optional callback.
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
 * 广告加载失败弹窗
 * 
 * @param context 上下文
 * @param onConfirmClick 确认按钮点击回调
 */
class AdLoadFailedDialog(
    context: Context,
    private val onConfirmClick: (() -> Unit)? = null
) : Dialog(context, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad_load_failed)
        
        window?.apply {
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        
        initViews()
    }
    
    private fun initViews() {
        val btnConfirm = findViewById<TextView>(R.id.btnConfirm)
        
        // Dismissing before the callback runs lets the callback open another screen or dialog
        // without this one still on top. A null callback just closes the dialog.
        btnConfirm.setOnClickListener {
            dismiss()
            onConfirmClick?.invoke()
        }
    }
}
