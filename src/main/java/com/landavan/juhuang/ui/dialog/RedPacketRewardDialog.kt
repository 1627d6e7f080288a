/*
 * Shows a full-screen reward dialog whose collect button stays disabled during a short main-thread
 * countdown, and then becomes enabled and shakes. The amount comes from a PreOpenResponse, which
 * is either passed in directly or converted from SignInRewardDialogData by the secondary
 * constructor. onCreate sets up the window, initView wires the views and starts the countdown, and
 * the countdown runnable reschedules itself on countdownHandler until it sets isCountdownFinished,
 * which onClick checks. Closes from the dialog's buttons go through safeDismiss, which stops the
 * handler first. The dismiss listener then invokes onCollectListener once the dialog is actually
 * gone.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.bean.SignInRewardDialogData
import com.landavan.lib_util.LogUtil

/**
 * 红包奖励弹窗（支持2秒倒计时防误触）
 * 功能说明：
 * 1. 展示红包奖励金额（从 SignInRewardDialogData/PreOpenResponse 解析）
 * 2. 2秒倒计时期间开心收下按钮不可点击，防止用户误触
 * 3. 弹窗关闭后触发回调
 */
class RedPacketRewardDialog(
    private val dialogContext: Activity,
    private val preOpenResponse: PreOpenResponse,
    private val onCollectListener: () -> Unit,
    private val collectButtonText: String = "开心收下"
) : Dialog(dialogContext, R.style.TransparentDialog), View.OnClickListener {

    // UI组件
    private var tvCoinAmount: TextView? = null
    private var tvTitle: TextView? = null
    /**
     * Held as a plain View; its label is the child TextView btnCollectText, which is looked up
     * inside it.
     */
    private var btnCollect: View? = null
    private var btnCollectText: TextView? = null
    private var ivClose: ImageView? = null

    // 倒计时相关
    private var countdownSeconds = 2
    /**
     * Set only when the countdown reaches zero; onClick checks it as a second guard on top of the
     * disabled state.
     */
    private var isCountdownFinished = false
    /**
     * Created in startCountdown and cleared in safeDismiss, which drops every pending post so the
     * runnable cannot update views after closing.
     */
    private var countdownHandler: Handler? = null

    /**
     * 构造函数：传入 SignInRewardDialogData，转换为 PreOpenResponse
     */
    constructor(
        dialogContext: Activity,
        rewardData: SignInRewardDialogData,
        onCollectListener: () -> Unit,
        collectButtonText: String = "开心收下"
    ) : this(dialogContext, rewardData.toPreOpenResponse(), onCollectListener, collectButtonText)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coin_reward_fullscreen)
        setupFullScreen()
        // Passing 0 removes the window's enter and exit animations.
        window?.setWindowAnimations(0)
        setCanceledOnTouchOutside(false)
        setCancelable(false) // 禁用返回键关闭，仅通过点击关闭按钮或领取按钮关闭

        // Runs after setupFullScreen so the views and the countdown start in the already-sized
        // window.
        initView()

        // 监听弹窗真正关闭的时机，触发回调
        setOnDismissListener {
            LogUtil.d("RedPacketRewardDialog", "弹窗已真正关闭，触发回调")
            // Fires on any dismissal, including the fallback dismiss in safeDismiss's catch block.
            onCollectListener.invoke()
        }
    }

    /**
     * 设置全屏显示
     */
    private fun setupFullScreen() {
        window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = android.view.Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            // Reassigning attributes is what applies the edited params to the window.
            attributes = layoutParams
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        tvCoinAmount = findViewById(R.id.tvCoinAmount)
        tvTitle = findViewById(R.id.tvTitle)
        ivClose = findViewById(R.id.ivClose)
        btnCollect = findViewById(R.id.btnCollect)
        // Searched inside btnCollect, so if the button is missing the label stays null and every
        // countdown text update is skipped.
        btnCollectText = btnCollect?.findViewById(R.id.btnCollectText)

        // 隐藏关闭按钮
        ivClose?.visibility = View.GONE

        // 设置金额（从 PreOpenResponse 读取）
        tvCoinAmount?.text = preOpenResponse.amount.toString()

        // 初始状态：按钮不可点击
        btnCollect?.isEnabled = false
        // The dimmed alpha marks the disabled state and is restored to 1.0 when the countdown
        // ends.
        btnCollect?.alpha = 0.6f

        // 设置点击事件
        btnCollect?.setOnClickListener(this)
        ivClose?.setOnClickListener(this)
        // Clears any click handler on the content frame, so taps on the backdrop do nothing.
        findViewById<View>(android.R.id.content)?.setOnClickListener(null)

        // 启动倒计时
        startCountdown()
    }

    /**
     * 启动2秒倒计时
     */
    private fun startCountdown() {
        // Uses the main looper so the runnable always touches views on the UI thread.
        countdownHandler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                // Starting from 2, the first tick shows "2秒后可点击" and the next "1秒后可点击"; the third
                // tick, two seconds in, sees 0 and enables the button.
                if (countdownSeconds > 0) {
                    btnCollectText?.text = "${countdownSeconds}秒后可点击"
                    countdownSeconds--
                    countdownHandler?.postDelayed(this, 1000)
                } else {
                    // 倒计时结束：恢复按钮可点击
                    isCountdownFinished = true
                    btnCollectText?.text = collectButtonText
                    btnCollect?.isEnabled = true
                    btnCollect?.alpha = 1.0f
                    // 动画效果：按钮轻微抖动提示
                    startButtonShakeAnimation()
                    LogUtil.d("RedPacketRewardDialog", "倒计时结束，按钮可点击")
                }
            }
        }
        // The first tick runs synchronously so the countdown label appears at once instead of
        // after one second.
        runnable.run()
    }

    /**
     * 按钮抖动动画
     */
    private fun startButtonShakeAnimation() {
        btnCollect?.let {
            it.startAnimation(AnimationUtils.loadAnimation(dialogContext, R.anim.button_shake))
            LogUtil.d("RedPacketRewardDialog", "按钮抖动动画已启动")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnCollect -> {
                // Checked even though the button is disabled, in case a click arrives before the
                // flag flips.
                if (isCountdownFinished) {
                    LogUtil.d("RedPacketRewardDialog", "点击开心收下按钮")
                    safeDismiss()
                } else {
                    LogUtil.d("RedPacketRewardDialog", "倒计时未结束，忽略点击")
                }
            }
            R.id.ivClose -> {
                LogUtil.d("RedPacketRewardDialog", "点击关闭按钮")
                safeDismiss()
            }
        }
    }

    /**
     * 安全关闭弹窗：停止倒计时，弹窗未显示或 Activity 已销毁时不关闭
     */
    private fun safeDismiss() {
        try {
            // Passing null removes every pending runnable and message for this handler.
            countdownHandler?.removeCallbacksAndMessages(null)
            countdownHandler = null
            if (!isShowing) {
                LogUtil.d("RedPacketRewardDialog", "弹窗未显示，无需关闭")
                return
            }
            // Returns without dismissing, so onCollectListener is not invoked while the Activity
            // is finishing or destroyed.
            if (dialogContext.isFinishing || dialogContext.isDestroyed) {
                LogUtil.e("RedPacketRewardDialog", "Activity 已销毁，无法正常关闭")
                return
            }
            LogUtil.d("RedPacketRewardDialog", "开始关闭弹窗")
            dismiss() // 触发 setOnDismissListener 回调
        } catch (e: Exception) {
            LogUtil.e("RedPacketRewardDialog", "关闭弹窗异常: ${e.message}")
            // If the checks above throw, dismissal is attempted once more, and a second failure is
            // only logged.
            try {
                dismiss()
            } catch (ex: Exception) {
                LogUtil.e("RedPacketRewardDialog", "强制关闭失败: ${ex.message}")
            }
        }
    }
}
