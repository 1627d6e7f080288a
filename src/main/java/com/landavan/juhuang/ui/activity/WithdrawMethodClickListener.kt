/*
 * Checks and submits a withdrawal for the method the activity currently has selected. Each of the
 * three branches first checks that the method is bound and then that an amount was chosen. At the
 * first failure it shows a toast and returns. Only when both checks pass does it call the
 * mediator's postWithdraw with the method number, the amount and the withdrawal type.
 */
package com.landavan.juhuang.ui.activity

import android.view.View
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 提现方式点击监听器
 */
class WithdrawMethodClickListener(
    private val clickedView: View,
    private val activity: WithdrawV2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The method is matched against exact label strings; any other value falls to the else
        // branch, which asks the user to pick a method.
        when (activity.currentSelectedMethod) {
            "微信官方" -> {
                if (!activity.isWechatOfficialBound()) {
                    ToastUtils.showShort("请先完成微信授权")
                    return
                }
                // run lets the elvis branch show a toast and return from onClick when no amount
                // has been chosen.
                val amount = activity.selectedWechatOfficialAmount ?: run {
                    ToastUtils.showShort("请选择提现金额")
                    return
                }
                // 执行提现
                activity.mMediator.postWithdraw(
                    2,
                    amount,
                    activity.withdrawalType,
                    activity.wechatOfficialChannel
                )
            }

            "微信" -> {
                if (!activity.isWechatBound()) {
                    ToastUtils.showShort("请先绑定微信")
                    return
                }
                val amount = activity.selectedWechatAmount ?: run {
                    ToastUtils.showShort("请选择提现金额")
                    return
                }
                // 执行提现
                activity.mMediator.postWithdraw(
                    2,
                    amount,
                    activity.withdrawalType,
                    activity.wechatChannel
                )
            }

            "支付宝" -> {
                // The Alipay branch sends 3 and, unlike both WeChat branches, passes no channel
                // argument.
                if (!activity.isAlipayBound()) {
                    ToastUtils.showShort("请先绑定支付宝")
                    return
                }
                val amount = activity.selectedAlipayAmount ?: run {
                    ToastUtils.showShort("请选择提现金额")
                    return
                }
                // 执行提现
                activity.mMediator.postWithdraw(
                    3,
                    amount,
                    activity.withdrawalType
                )
            }

            else -> {
                ToastUtils.showShort("请选择提现方式")
            }
        }
    }
}
