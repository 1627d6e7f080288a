/*
 * Shows a full-screen GIF that the user cannot cancel and closes it by itself after 3 seconds.
 * onCreate sets up the window, loads the GIF with Glide, and posts the delayed dismiss on a
 * main-looper Handler. The overridden dismiss clears pending handler work, then invokes
 * onTaskQuerySuccess with an empty TaskQueryResponse, then onDismissListener. Callers therefore
 * get both callbacks whether the timer or their own dismiss() call closes it.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.lib_util.LogUtil

/**
 * 红包加载动画弹窗
 * 只显示GIF动画，并在3秒后关闭并触发查询回调
 */
class RedPacketLoadingDialog(
    context: Context,
    private val onTaskQuerySuccess: ((TaskQueryResponse) -> Unit)? = null,
    private val onDismissListener: (() -> Unit)? = null
) : Dialog(context, R.style.TransparentDialog) {

    private lateinit var ivGif: ImageView
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread, where dialog methods
     * must be called.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet_loading)

        setupWindow()
        initViews()
        startDisplayTimer()
    }

    private fun setupWindow() {
        window?.let { window ->
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.width = WindowManager.LayoutParams.MATCH_PARENT // 横向全屏
            params.height = WindowManager.LayoutParams.MATCH_PARENT // 竖向全屏
            window.attributes = params
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        setCanceledOnTouchOutside(false)
        // With both cancel routes turned off, the dialog closes only through dismiss(), called
        // either by the timer or by a caller.
        setCancelable(false) // 防止用户取消
    }

    private fun initViews() {
        ivGif = findViewById(R.id.ivGif)

        // 加载GIF动画
        Glide.with(context)
            .asGif()
            .load(R.mipmap.icon_yu)
            .into(ivGif)

        LogUtil.d("RedPacketLoadingDialog", "GIF 动画已加载")
    }

    private fun startDisplayTimer() {
        LogUtil.d("RedPacketLoadingDialog", "启动显示定时器（3秒）")

        // 3秒后关闭弹窗
        handler.postDelayed({
            LogUtil.d("RedPacketLoadingDialog", "3秒已到，关闭弹窗")
            // Skips the dismiss if the dialog is already closed when the 3000 ms elapse.
            if (isShowing) {
                dismiss()
            }
        }, 3000L) // 3秒后关闭
    }

    override fun dismiss() {
        super.dismiss()

        // 清理定时器
        handler.removeCallbacksAndMessages(null)

        // 回调空的查询结果
        onTaskQuerySuccess?.invoke(TaskQueryResponse())

        // 调用关闭监听器
        onDismissListener?.invoke()

        LogUtil.d("RedPacketLoadingDialog", "弹窗已关闭")
    }
}
