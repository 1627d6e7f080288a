/*
 * Shows a centered dialog that the user cannot cancel, listing missing profile fields and offering
 * two buttons. Each button dismisses the dialog and then runs either onCompleteClick or onExit.
 * Taps outside and cancel are turned off, and the back key is overridden to act like the exit
 * button.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landavan.juhuang.R

class ForceProfileDialog(
    private val dialogContext: Activity,
    private val missingFields: List<String>?,
    val onCompleteClick: () -> Unit,
    val onExit: () -> Unit,
) : Dialog(dialogContext, R.style.TransparentDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_force_profile)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        window?.apply {
            val lp = attributes
            lp.gravity = Gravity.CENTER
            // The width is 85% of the screen width in pixels, truncated toward zero; for example,
            // a screen 1080 px wide gives 918 px.
            lp.width = (dialogContext.resources.displayMetrics.widthPixels * 0.85).toInt()
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = lp
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        initView()
    }

    private fun initView() {
        // A null list and empty entries both reduce to an empty list, which leaves the label at
        // its layout's default visibility. For example, ["wechat", "", "x"] maps wechat to its
        // label, keeps "x" as it is and joins the two with the list separator.
        val fields = missingFields?.filter { it.isNotEmpty() }.orEmpty()
        if (fields.isNotEmpty()) {
            findViewById<TextView>(R.id.tvMissingFields)?.apply {
                visibility = View.VISIBLE
                text = "缺少：${fields.map {
                    when (it) {
                        "wechat" -> "微信号"
                        "phone" -> "手机号"
                        "wechat_qrcode" -> "微信二维码"
                        else -> it
                    }
                }.joinToString("、")}"
            }
        }

        findViewById<TextView>(R.id.btnConfirm)?.setOnClickListener {
            dismiss()
            onCompleteClick()
        }
        findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            dismiss()
            onExit()
        }
    }

    /**
     * Back does the same as the cancel button, so leaving by back still reaches the caller through
     * onExit.
     */
    override fun onBackPressed() {
        dismiss()
        onExit()
    }
}
