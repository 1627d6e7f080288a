/*
 * Shows a centered confirmation dialog with a confirm button and a view-rules link. Each one
 * dismisses the dialog and then runs its own callback. Back and outside taps close the dialog
 * without running either callback.
 */
package com.landavan.juhuang.ui.dialog

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.landavan.juhuang.R

class RedeemConfirmDialog(
    context: Context,
    private val onConfirmListener: () -> Unit,
    private val onViewRulesListener: () -> Unit
) : Dialog(context, R.style.TransparentDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_redeem_confirm)
        window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = android.view.Gravity.CENTER
            val screenWidth = context.resources.displayMetrics.widthPixels
            // The width is 85% of the screen, for example 918px on a 1080px-wide display.
            layoutParams.width = (screenWidth * 0.85).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initViews()
    }

    private fun initViews() {
        // These lookups are typed non-null, so a layout missing either id throws when the
        // listeners are set.
        val btnConfirm = findViewById<Button>(R.id.btnConfirm)
        val btnViewRules = findViewById<TextView>(R.id.tvViewRules)
        btnConfirm.setOnClickListener {
            // The dialog is dismissed before the callback, so the callback runs with the dialog
            // already closing.
            dismiss()
            onConfirmListener.invoke()
        }
        btnViewRules.setOnClickListener {
            dismiss()
            onViewRulesListener.invoke()
        }
    }
}
