/*
 * A result dialog that shows an AdvertiseModule's coin value. Callers use showDialog, which calls
 * show() first so that onCreate has inflated the layout before tv_money is written. Its one wired
 * button just dismisses the dialog.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.AdvertiseModule

class OpenResultDialog(dialogContext: Activity) : Dialog(dialogContext), View.OnClickListener {
    var dialogContext: Activity = dialogContext
    var tvMoney: TextView? = null
    var tvSubsidy: TextView? = null
    var frameLayoutAd: FrameLayout? = null

    /**
     * The back key can cancel this dialog, but a touch outside it cannot.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_result)

        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        tvMoney = findViewById<TextView?>(R.id.tv_money)
        tvSubsidy = findViewById<TextView?>(R.id.tv_subsidy)
        val tvConfirm = findViewById<TextView>(R.id.tv_immediate_claim)
        tvConfirm.setOnClickListener(this)
        this.frameLayoutAd = findViewById<FrameLayout?>(R.id.fl_ad)
    }

    /**
     * The dialog is shown before the text is set, because the view fields are only assigned in
     * onCreate on the first show. The second lookup covers a field that is still null. The coin
     * value is displayed with toString, without any formatting.
     */
    fun showDialog(entity: AdvertiseModule) {
        show()
        val coin = entity.coin
        if (tvMoney == null) {
            tvMoney = findViewById<TextView?>(R.id.tv_money)
        }
        tvMoney?.text = coin.toString()
    }

    /**
     * Only tv_immediate_claim is registered with this listener, so any click that reaches it
     * closes the dialog.
     */
    override fun onClick(view: View) {
        dismiss()
    }
}
