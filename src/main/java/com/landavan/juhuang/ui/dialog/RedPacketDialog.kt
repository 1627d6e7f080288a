/*
 * Shows a red-packet card at wrap-content size in the centre of the screen and reports a tap on
 * img1 to onOpenListener. The close icon dismisses the dialog without calling the callback.
 * Outside touches are ignored, but the cancelable flag keeps its default.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.landavan.juhuang.R

/**
 * 红包弹窗
 */
class RedPacketDialog(
    context: Context,
    private val onOpenListener: () -> Unit
) : Dialog(context, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet)

        // 设置窗口属性
        window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = params
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setCanceledOnTouchOutside(false)

        initViews()
    }

    private fun initViews() {
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val imgIcon = findViewById<ImageView>(R.id.img_icon)
        val tvUser = findViewById<TextView>(R.id.tv_user)
        val img1 = findViewById<ImageView>(R.id.img1)
        val tvAmount = findViewById<TextView>(R.id.tvAmount)

        // INVISIBLE keeps the icon's space in the layout, so the card keeps the same size as when
        // the icon is shown.
        imgIcon.visibility = View.INVISIBLE

        tvUser.text = "恭喜发财 大吉大利"
        // The greeting and amount are fixed text, not taken from any data.
        tvAmount.text = "50000"

        ivClose.setOnClickListener {
            dismiss()
        }

        img1.setOnClickListener {
            // Dismissing before the callback means anything the listener shows does not open
            // beneath this dialog.
            dismiss()
            onOpenListener()
        }
    }
}
