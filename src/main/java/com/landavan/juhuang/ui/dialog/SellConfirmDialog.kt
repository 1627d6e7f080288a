/*
 * Asks the user to confirm a sale in a centered dialog. The confirm and cancel buttons each
 * dismiss the dialog and then call their own callback.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.landavan.juhuang.R

// 卖出确认弹窗
class SellConfirmDialog(
    context: Context,
    private val onConfirmListener: () -> Unit,
    private val onCancelListener: () -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_sell_confirm)

        // 设置对话框参数
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            // The width is 85% of the screen's pixel width, truncated; a 1080 px screen gives 918
            // px.
            params.width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Back presses and outside taps close the dialog but do not run onCancelListener, which
        // only the cancel button calls here.
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        initViews()
    }

    private fun initViews() {
        val btnConfirmSell = findViewById<Button>(R.id.btnConfirmSell)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)

        // 确认卖出按钮
        btnConfirmSell?.setOnClickListener {
            dismiss()
            onConfirmListener()
        }

        // 取消按钮
        tvCancel?.setOnClickListener {
            dismiss()
            onCancelListener()
        }
    }
}
