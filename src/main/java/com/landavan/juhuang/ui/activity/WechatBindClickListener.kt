/*
 * Starts the regular WeChat bind check with 2 and the activity's wechatChannel when the WeChat
 * method is null or unbound; a bound method ignores the tap.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import com.landavan.juhuang.bean.WithdrawDashboardResponse

/**
 * 微信绑定按钮点击监听器
 */
class WechatBindClickListener(
    private val clickedView: View,
    private val wechatMethod: WithdrawDashboardResponse.WithdrawMethod?,
    private val activity: WithdrawV2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (wechatMethod == null || !wechatMethod.isHas_bind) {
            activity.mMediator.getWithdrawBindCheck(2, activity.wechatChannel)
        }
    }
}
