/*
 * Shows the constructor's amount in the dialog_coin_reward layout with the close icon visible, the
 * value line hidden and the collect button relabeled "确定". It cannot be cancelled by back or
 * outside taps, so only its buttons close it. The collect button dismisses the dialog and calls
 * clickBindResult on the listener.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.R

class RewardDialog(var dialogContext: Activity, var amount: Int = 0, var click: onItemClickListener) :
    Dialog(dialogContext), View.OnClickListener {
    var textView: TextView? = null
    var tvValue: TextView? = null
    var ivClose: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coin_reward)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    fun initView() {
        textView = findViewById(R.id.tvCoinAmount)
        tvValue = findViewById(R.id.tvValue)
        ivClose = findViewById(R.id.ivClose)
        ivClose?.visibility = View.VISIBLE
        textView?.text = "$amount"

        // INVISIBLE hides the value line but keeps its space, so the layout does not shift.
        tvValue?.visibility = View.INVISIBLE

        findViewById<TextView>(R.id.btnCollect).text = "确定"
        findViewById<TextView>(R.id.btnCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every click dismisses the dialog first; the branches below only decide which callback,
        // if any, runs.
        dismiss()
        when (view.id) {
            R.id.btnCollect -> {
                click.clickBindResult()
            }

            R.id.ivClose -> {
                dismiss()
            }

            R.id.con_layout_wx_verify -> {
                click.clickVerifyResult()
            }
        }
    }

    /**
     * clickBindResult is called from the collect button.
     */
    interface onItemClickListener {
        fun clickBindResult()
        fun clickVerifyResult()
    }
}
