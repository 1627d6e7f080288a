/*
 * Handles both results from the WeChat bind dialog the same way, by reloading the withdraw
 * dashboard for the activity's current withdrawal type.
 */
package com.landavan.juhuang.ui.activity

import com.landavan.juhuang.ui.dialog.BindWXDialog

/**
 * 绑定微信项点击监听器
 */
class BindWxItemClickListener(private val activity: WithdrawV2Activity) :
    BindWXDialog.onItemClickListener {
    override fun clickBindResult() {
        activity.mMediator.getWithdrawDashboard(activity.withdrawalType)
    }

    override fun clickVerifyResult() {
        activity.mMediator.getWithdrawDashboard(activity.withdrawalType)
    }
}
