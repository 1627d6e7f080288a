/*
 * Shows a centered lottery-win dialog with a transparent background and reports user choices back
 * through the constructor callbacks. The amount, title, description and main button label all come
 * from the optional draw response. The main button's action depends on claimType. Direct-share
 * claims only after a successful share. The condition type claims at once when satisfied and
 * otherwise calls onInvite and opens a share panel with no claim. Physical claims at once, and
 * unknown types act like an unsatisfied condition. onClaim gets the record id and whether the
 * claim followed a share.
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
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * amount is shown only when the response has no shareAmount. Every callback defaults to a no-op,
 * so callers pass only the ones they need.
 */
class MarketingLotterySuccessDialog(
    private val dialogContext: Activity,
    private val amount: String = "50",
    private val drawResponse: MarketingLotteryDrawResponse? = null,
    private val onRule: () -> Unit = {},
    private val onInvite: () -> Unit = {},
    private val onLater: () -> Unit = {},
    private val onClaim: (Long, Boolean) -> Unit = { _, _ -> }
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_lottery_success)
        setupWindow()
        // Taps outside the dialog do not close it; the back key still can, because cancelable is
        // left at its default.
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
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖成功弹窗初始化: " +
                "recordId=${drawResponse?.recordId}, " +
                "prizeName=${drawResponse?.prizeName}, " +
                "prizeType=${drawResponse?.prizeType}, " +
                "shareAmount=${drawResponse?.shareAmount}, " +
                "claimType=${drawResponse?.claimType}, " +
                "isSatisfied=${drawResponse?.isSatisfied}, " +
                "expireAt=${drawResponse?.expireAt}"
        )

        // Each lookup is null-safe, so a view missing from the layout is skipped instead of
        // crashing.
        findViewById<TextView>(R.id.tvMarketingLotterySuccessAmount)?.text = formatAmountText()
        findViewById<TextView>(R.id.tvMarketingLotterySuccessTitle)?.text = buildTitleText()
        findViewById<TextView>(R.id.tvMarketingLotterySuccessDesc)?.text = buildDescText()
        findViewById<TextView>(R.id.tvMarketingLotterySuccessInviteButton)?.text = buildButtonText()

        findViewById<View>(R.id.btnMarketingLotterySuccessClose)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingLotterySuccessRule)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingLotterySuccessInvite)?.setOnClickListener(this)
        findViewById<View>(R.id.btnMarketingLotterySuccessLater)?.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingLotterySuccessRule -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖成功弹窗点击规则")
                onRule()
            }
            R.id.btnMarketingLotterySuccessInvite -> {
                handleActionClick()
            }
            R.id.btnMarketingLotterySuccessLater -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖成功弹窗点击稍后领取")
                onLater()
                // onLater runs before dismiss, so the caller reacts while the dialog is still
                // showing.
                dismiss()
            }
            R.id.btnMarketingLotterySuccessClose -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖成功弹窗关闭")
                dismiss()
            }
        }
    }

    private fun handleActionClick() {
        val recordId = drawResponse?.recordId
        val claimType = drawResponse?.claimType

        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖成功弹窗点击主按钮: " +
                "recordId=$recordId, " +
                "claimType=$claimType, " +
                "isSatisfied=${drawResponse?.isSatisfied}"
        )

        // recordId is null when there is no drawResponse or the server omitted it; only a toast is
        // shown and the dialog stays open.
        if (recordId == null) {
            LogUtil.e(MARKETING_LOG_TAG, "营销抽奖领奖拦截: recordId为空")
            ToastUtils.showShort("奖品记录异常")
            return
        }

        when (claimType) {
            CLAIM_TYPE_DIRECT_SHARE -> {
                showShareOptions(recordId, claimAfterShare = true)
            }
            CLAIM_TYPE_CONDITION -> {
                // A null isSatisfied counts as not satisfied.
                if (drawResponse?.isSatisfied == true) {
                    LogUtil.d(MARKETING_LOG_TAG, "营销抽奖条件领取已满足，直接claim: recordId=$recordId")
                    // false marks a claim that did not come from sharing.
                    onClaim(recordId, false)
                    dismiss()
                } else {
                    LogUtil.d(MARKETING_LOG_TAG, "营销抽奖条件领取未满足，展示分享/邀请入口: recordId=$recordId")
                    // The dialog stays open behind the share panel; no claim is made from this
                    // path even if the share succeeds.
                    onInvite()
                    showShareOptions(recordId, claimAfterShare = false)
                }
            }
            CLAIM_TYPE_PHYSICAL -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销抽奖实物奖品按lottery接口直接claim: recordId=$recordId")
                onClaim(recordId, false)
                dismiss()
            }
            else -> {
                LogUtil.d(
                    MARKETING_LOG_TAG,
                    "营销抽奖未知领取方式，展示分享/邀请入口: recordId=$recordId, claimType=$claimType"
                )
                onInvite()
                showShareOptions(recordId, claimAfterShare = false)
            }
        }
    }

    private fun showShareOptions(recordId: Long, claimAfterShare: Boolean) {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销抽奖展示分享面板: recordId=$recordId, claimAfterShare=$claimAfterShare"
        )
        // The share dialog gets this dialog's decor view and a success callback. Only when
        // claimAfterShare is true does a successful share claim with true and close this dialog.
        MarketingShareOptionsDialog(dialogContext, window?.decorView) {
            LogUtil.d(
                MARKETING_LOG_TAG,
                "营销抽奖分享成功回调: recordId=$recordId, claimAfterShare=$claimAfterShare"
            )
            if (claimAfterShare) {
                onClaim(recordId, true)
                dismiss()
            }
        }.show()
    }

    private fun formatAmountText(): String {
        val shareAmountCents = drawResponse?.shareAmount
        return if (shareAmountCents != null) {
            // shareAmount is in cents. For example, 5000 becomes 50.00, stripTrailingZeros turns
            // it into 5E+1, and toPlainString prints "50". Likewise 1250 becomes "12.5" and 1999
            // becomes "19.99".
            BigDecimal(shareAmountCents)
                .divide(BigDecimal(100), 2, RoundingMode.DOWN)
                .stripTrailingZeros()
                .toPlainString()
        } else {
            amount
        }
    }

    private fun buildTitleText(): String {
        // A null, empty or blank prize name falls back to the default title.
        return drawResponse?.prizeName?.takeIf { it.isNotBlank() } ?: "恭喜中大奖!"
    }

    private fun buildDescText(): String {
        return when (drawResponse?.claimType) {
            CLAIM_TYPE_DIRECT_SHARE -> "分享给好友后可领取全额奖励"
            CLAIM_TYPE_CONDITION -> if (drawResponse?.isSatisfied == true) {
                "领取条件已完成，可立即领取"
            } else {
                // If the expiry is missing or blank, the text falls back to the generic seven-day
                // wording.
                val expireText = formatExpireText(drawResponse?.expireAt)
                if (expireText.isBlank()) {
                    "领取需在7天内完成奖品要求"
                } else {
                    "请在${expireText}前完成奖品要求"
                }
            }
            CLAIM_TYPE_PHYSICAL -> "实物奖品领取后按提示完善收货信息"
            else -> "领取需在7天内邀请好友注册并成为有效用户"
        }
    }

    private fun buildButtonText(): String {
        // The branches mirror handleActionClick, so each label matches what the button does for
        // that claimType.
        return when (drawResponse?.claimType) {
            CLAIM_TYPE_DIRECT_SHARE -> "分享翻倍领取"
            CLAIM_TYPE_CONDITION -> if (drawResponse?.isSatisfied == true) {
                "立即领取"
            } else {
                "立即邀请好友领取"
            }
            CLAIM_TYPE_PHYSICAL -> "立即领取"
            else -> "立即邀请好友领取"
        }
    }

    private fun formatExpireText(expireAt: String?): String {
        if (expireAt.isNullOrBlank()) return ""
        // An ISO-style "yyyy-MM-ddTHH:mm:ss.SSS" string becomes "yyyy-MM-dd HH:mm:ss": fractions
        // and any zone suffix are cut off at 19 characters. Every "T" is replaced, not just the
        // first.
        return expireAt.replace("T", " ").take(19)
    }

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
        /**
         * These codes are compared with drawResponse.claimType for the description, the button
         * label and the click action.
         */
        private const val CLAIM_TYPE_DIRECT_SHARE = 1
        private const val CLAIM_TYPE_CONDITION = 2
        private const val CLAIM_TYPE_PHYSICAL = 3
    }

}
