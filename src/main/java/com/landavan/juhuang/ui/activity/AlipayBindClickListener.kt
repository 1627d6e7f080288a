/*
 * Starts the Alipay bind check through the activity's mediator when the Alipay method is missing
 * or not yet bound.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import com.landavan.juhuang.bean.WithdrawDashboardResponse
import com.landavan.lib_util.LogUtil

/**
 * 支付宝绑定按钮点击监听器
 */
class AlipayBindClickListener(
    private val clickedView: View,
    private val alipayMethod: WithdrawDashboardResponse.WithdrawMethod?,
    private val activity: WithdrawV2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null method counts as unbound, and a bound method makes the tap do nothing.
        if (alipayMethod == null || !alipayMethod.isHas_bind) {
            LogUtil.d("支付宝绑定", "点击绑定按钮 - 调用校验接口")
            activity.mMediator.getWithdrawBindCheck("alipay")
        }
    }
}
