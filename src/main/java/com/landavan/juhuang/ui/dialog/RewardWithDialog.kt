/*
 * Shows the constructor's amount in the dialog_coin_reward layout, relabels the collect button
 * "去提现" and shows an estimated value computed from the amount. The dialog is not cancelable, so
 * its buttons are the only way to close it. The collect button dismisses the dialog and calls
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

class RewardWithDialog(var dialogContext: Activity, var amount: Int = 0, var click: onItemClickListener) :
    Dialog(dialogContext), View.OnClickListener {
    var textView: TextView? = null
    var tvValue: TextView? = null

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
        textView?.text = "$amount"

        findViewById<TextView>(R.id.btnCollect).text = "去提现"

        // Float division at 10000 units per yuan; for example, 12345 gives 1.2345, shown as
        // "价值约1.2元", and 0 gives "0.0". "%.1f".format uses the default locale, so the decimal
        // separator can vary.
        val value = amount / 10000f
        tvValue?.text = "价值约${"%.1f".format(value)}元"

        findViewById<TextView>(R.id.btnCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Every click dismisses the dialog first; the branches below only pick the callback to
        // run.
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
