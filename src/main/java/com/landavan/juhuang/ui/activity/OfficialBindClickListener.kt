/*
 * Starts the WeChat official bind check, passing 2 and the activity's official channel, only when
 * that method is null or not yet bound.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import com.landavan.juhuang.bean.WithdrawDashboardResponse

/**
 * 微信官方绑定按钮点击监听器
 */
class OfficialBindClickListener(
    private val clickedView: View,
    private val officialMethod: WithdrawDashboardResponse.WithdrawMethod?,
    private val activity: WithdrawV2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (officialMethod == null || !officialMethod.isHas_bind) {
            activity.mMediator.getWithdrawBindCheck(2, activity.wechatOfficialChannel)
        }
    }
}
