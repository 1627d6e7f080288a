/*
 * Shows the cash prize from a lottery draw response in two forms. The full share amount is the
 * doubled reward, and a smaller normal amount is derived from it by the claim ratio. Both values
 * are cents converted to yuan strings. The double button opens a share panel, and only that
 * panel's success callback calls onClaim(recordId, true). The normal button swaps this dialog for
 * a retain dialog. From the retain dialog, the normal choice calls onClaim(recordId, false) and
 * the double choice opens the same share panel. When recordId is null or not positive, every
 * button only dismisses the dialog.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.model.MarketingLotteryDrawResponse
import com.landavan.lib_util.LogUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * onClaim receives the record id and whether the full shared amount is being claimed. onWithdraw
 * is stored but never called by this class.
 */
class MarketingCashRewardDialog(
    private val dialogContext: Activity,
    private val drawResponse: MarketingLotteryDrawResponse,
    private val onClaim: (Long, Boolean) -> Unit = { _, _ -> },
    private val onWithdraw: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_cash_reward)
        setupWindow()
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun setupWindow() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun initView() {
        val normalAmount = resolveNormalAmount()
        val doubleAmount = resolveDoubleAmount()
        LogUtil.d(
            MARKETING_LOG_TAG,
            "现金红包弹窗初始化: recordId=${drawResponse.recordId}, prizeName=${drawResponse.prizeName}, shareAmount=${drawResponse.shareAmount}, normalAmount=$normalAmount, doubleAmount=$doubleAmount"
        )
        // The amount fields show bare numbers, and the titles add 元 themselves.
        findViewById<TextView>(R.id.tvNormalAmount)?.text = normalAmount
        findViewById<TextView>(R.id.tvMarketingCashRewardAmount)?.text = doubleAmount
        findViewById<TextView>(R.id.tvMarketingCashRewardNormalTitle)?.text = "立即领取${normalAmount}元"
        findViewById<TextView>(R.id.tvMarketingCashRewardDoubleTitle)?.text = "分享翻倍领${doubleAmount}元"

        findViewById<View>(R.id.btnMarketingCashRewardClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCashRewardNormal)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingCashRewardDouble)?.setOnClickListener(this)
    }

    // Share amount in cents scaled by the claim ratio (half when none is given), rounded down.
    private fun resolveNormalAmount(): String {
        val shareAmount = drawResponse.shareAmount ?: 0
        val ratio = drawResponse.shareClaimRatio ?: BigDecimal("0.5")
        // Example: shareAmount 333 with ratio 0.5 gives 166.5, which is cut to 166 cents and shown
        // as "1.66".
        val normalAmount = BigDecimal(shareAmount)
            .multiply(ratio)
            .setScale(0, RoundingMode.DOWN)
            .toInt()
        return formatCents(normalAmount)
    }

    private fun resolveDoubleAmount(): String {
        return formatCents(drawResponse.shareAmount ?: 0)
    }

    // Truncation keeps two decimals, and trailing zeros are then removed. For example, 150 becomes
    // "1.5" and 1000 becomes "10". toPlainString stops the 10 from being printed in exponent form.
    private fun formatCents(cents: Int): String {
        return BigDecimal(cents)
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
            .toPlainString()
    }

    override fun onClick(v: View) {
        // The id is read once, and the share and retain branches both require it to be positive.
        val recordId = drawResponse.recordId
        when (v.id) {
            R.id.btnMarketingCashRewardClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金红包弹窗关闭")
                dismiss()
            }

            R.id.btnMarketingCashRewardDouble -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金红包弹窗点击分享翻倍: recordId=$recordId")
                if (recordId != null && recordId > 0) {
                    showShareDialog(recordId)
                }
                // The dialog dismisses whether or not a share panel was opened.
                dismiss()
            }

            R.id.btnMarketingCashRewardNormal -> {
                LogUtil.d(MARKETING_LOG_TAG, "现金红包弹窗点击普通领取: recordId=$recordId")
                // The dialog is dismissed before the retain dialog is shown. The retain dialog is
                // built on the activity, so it stays up after this dialog closes. It receives bare
                // amounts and adds 元 itself.
                dismiss()
                if (recordId != null && recordId > 0) {
                    MarketingCashRetainDialog(
                        dialogContext,
                        normalAmount = resolveNormalAmount(),
                        doubleAmount = resolveDoubleAmount(),
                        onNormalCollect = {
                            LogUtil.d(MARKETING_LOG_TAG, "现金红包挽留弹窗确认普通领取: recordId=$recordId")
                            onClaim(recordId, false)
                        },
                        onDoubleCollect = {
                            LogUtil.d(MARKETING_LOG_TAG, "现金红包挽留弹窗选择分享翻倍: recordId=$recordId")
                            showShareDialog(recordId)
                        }
                    ).show()
                }
            }
        }
    }

    private fun showShareDialog(recordId: Long) {
        LogUtil.d(MARKETING_LOG_TAG, "现金红包展示分享面板: recordId=$recordId")
        // The second argument is this dialog's decor view, or null when there is no window.
        MarketingShareOptionsDialog(
            dialogContext,
            window?.decorView
        ) {
            // A full claim happens only through this callback, so skipping or failing the share
            // means no claim is made on this path.
            LogUtil.d(MARKETING_LOG_TAG, "现金红包分享成功回调，发起全额领取: recordId=$recordId")
            onClaim(recordId, true)
        }.show()
    }

}
