/*
 * A bottom sheet of share actions for the marketing flow. Each button click is routed to
 * MarketingShareHelper. The two share buttons first close the sheet and then hand the activity and
 * onShareSuccess to the helper. Save-image leaves the sheet open and passes along the optional
 * target view. Cancel only dismisses.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.landavan.juhuang.R
import com.landavan.juhuang.utils.MarketingShareHelper
import com.landavan.lib_util.LogUtil

/**
 * onShareSuccess is passed only to the two share calls and never to save-image. saveTargetView
 * defaults to null and is handed to the helper as it is.
 */
class MarketingShareOptionsDialog(
    private val dialogContext: Activity,
    private val saveTargetView: View? = null,
    private val onShareSuccess: () -> Unit = {}
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }

    // initView must run after setContentView, because its findViewById calls need the inflated
    // layout to find the buttons.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_marketing_share_options)
        setupWindow()
        setCanceledOnTouchOutside(true)
        initView()
    }

    // The window is pinned to the bottom edge, spans the full width and is as tall as its content.
    // Its background is replaced with transparent so only the layout's own drawing shows.
    private fun setupWindow() {
        window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    // The lookups are nullable, so a button missing from the layout just gets no listener instead
    // of throwing.
    private fun initView() {
        LogUtil.d(MARKETING_LOG_TAG, "营销分享面板初始化")
        findViewById<View?>(R.id.btnMarketingShareWechat)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnMarketingShareMoments)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnMarketingShareSaveImage)?.setOnClickListener(this)
        findViewById<View?>(R.id.btnMarketingShareCancel)?.setOnClickListener(this)
    }

    // Ids not listed here fall through the when and do nothing.
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnMarketingShareWechat -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销分享面板点击: 微信好友")
                dismiss()
                MarketingShareHelper.shareToWechat(dialogContext, onShareSuccess)
            }

            R.id.btnMarketingShareMoments -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销分享面板点击: 朋友圈")
                dismiss()
                MarketingShareHelper.shareToMoments(dialogContext, onShareSuccess)
            }

            R.id.btnMarketingShareSaveImage -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销分享面板点击: 保存图片")
                // The sheet stays open after saving, so the user can still pick a share option.
                // saveTargetView may be null here.
                MarketingShareHelper.saveImage(dialogContext, saveTargetView)
            }

            R.id.btnMarketingShareCancel -> {
                LogUtil.d(MARKETING_LOG_TAG, "营销分享面板点击: 取消")
                dismiss()
            }
        }
    }
}
