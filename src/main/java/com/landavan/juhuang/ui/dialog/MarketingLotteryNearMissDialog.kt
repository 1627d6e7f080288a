/*
 * Shows a full-screen, transparent dialog after a lottery miss, with no dimming and no window
 * animation. It can't be cancelled by the back key or an outside tap, so only its three buttons
 * close it. Close and Later log, run their callback and then dismiss, while Retry only logs and
 * dismisses.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.landavan.juhuang.R
import com.landavan.lib_util.LogUtil

class MarketingLotteryNearMissDialog(
    private val dialogContext: Activity,
    private val onClose: () -> Unit = {},
    private val onLater: () -> Unit = {},
    private val onRetryVideo: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_lottery_near_miss)
        setupWindow()
        setCanceledOnTouchOutside(false)
        // With cancel disabled, the buttons are the only way out, so either onClose or onLater
        // runs whenever Close or Later is used.
        setCancelable(false)
        initView()
    }

    private fun setupWindow() {
        window?.let { dialogWindow ->
            val params = dialogWindow.attributes
            params.gravity = Gravity.CENTER
            // MATCH_PARENT on both axes lets the layout cover the whole screen instead of wrapping
            // its content.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // A zero dim amount together with clearing FLAG_DIM_BEHIND leaves whatever is behind
            // the dialog fully visible.
            params.dimAmount = 0f
            dialogWindow.attributes = params
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            // Passing 0 as the animation resource turns off the window's enter and exit
            // animations.
            dialogWindow.setWindowAnimations(0)
        }
    }

    private fun initView() {
        LogUtil.d(MARKETING_LOG_TAG, "营销未中奖弹窗初始化")
        findViewById<View>(R.id.btnMarketingLotteryNearMissClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingLotteryNearMissLater)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingLotteryNearMissRetry)?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingLotteryNearMissClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销未中奖弹窗关闭")
                onClose()
                dismiss()
            }
            R.id.btnMarketingLotteryNearMissLater -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销未中奖弹窗点击稍后")
                onLater()
                dismiss()
            }
            R.id.btnMarketingLotteryNearMissRetry -> {
                // 该入口已隐藏，不调用 onRetryVideo，只关闭弹窗
                LogUtil.d(MARKETING_LOG_TAG, "营销未中奖弹窗点击看视频再得机会(入口已隐藏)")
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Every log line from this dialog uses this tag.
         */
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }
}
