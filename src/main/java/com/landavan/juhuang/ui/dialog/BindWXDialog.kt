/*
 * Offers either a bind row or a verify row, chosen by type, and reports the tap through
 * onItemClickListener. Every tap on a registered view dismisses first. The bind and verify rows
 * then call their matching listener method, while the close icon only dismisses.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.landavan.juhuang.R

class BindWXDialog(
    var dialogContext: Activity,
    var type: Int = 0,
    var click: onItemClickListener
) : Dialog(dialogContext), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_wx)

        // Because setCancelable(false) runs afterwards, the dialog stays non-cancelable, and
        // neither the back key nor an outside tap closes it.
        setCanceledOnTouchOutside(true)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        initView()

    }

    fun initView() {
        // Type 0 shows the bind row; any other value shows the verify row, and the other row is
        // removed from layout with GONE.
        if (type == 0) {
            findViewById<ConstraintLayout>(R.id.con_layout_wx_bind).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.con_layout_wx_verify).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.con_layout_wx_bind).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.con_layout_wx_verify).visibility = View.VISIBLE
        }
        // Both rows get the listener even though one is hidden, because a GONE view receives no
        // taps.
        findViewById<ConstraintLayout>(R.id.con_layout_wx_bind).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.con_layout_wx_verify).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        dismiss()
        // Dismissal happens for every click before the id check, so the close icon, which matches
        // no branch, simply closes the dialog.
        when (view.id) {
            R.id.con_layout_wx_bind -> {
                click.clickBindResult()
            }
            R.id.con_layout_wx_verify -> {
                click.clickVerifyResult()
            }
        }

    }

    /**
     * 选项点击监听器
     */
    interface onItemClickListener {
        /**
         * 绑定微信接口
         */
        fun clickBindResult()

        /**
         * 验证接口
         */
        fun clickVerifyResult()
    }
}
