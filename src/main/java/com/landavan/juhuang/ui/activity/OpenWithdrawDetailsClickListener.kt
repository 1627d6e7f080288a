/*
 * Opens the withdraw details screen from the withdraw activity on any tap, ignoring both views.
 */
package com.landavan.juhuang.ui.activity

import android.view.View

/**
 * 打开提现明细点击监听器
 */
class OpenWithdrawDetailsClickListener(
    private val clickedView: View,
    private val activity: WithdrawV2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        WithdrawDetailsActivity.start(activity)
    }
}
