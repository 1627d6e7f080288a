/*
 * Shows a full-screen, dimmed, transparent reward screen for a pre-opened red packet. It reads a
 * PreOpenResponse, an optional transId and a report list from the launch Intent. Only when the
 * response is present does it hide the close icon, show the amount, and keep the collect button
 * disabled until a main-looper countdown enables it with a shake animation. Tapping the enabled
 * button plays a sound and, 300 ms later, either asks the mediator to open the packet or returns
 * at once. The caller learns the outcome from the result code and the "coin_amount" extra.
 * onDestroy releases the sound player and drops pending countdown ticks.
 */
package com.landavan.juhuang.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.AdReportItem
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.ToastUtils

/**
 * 红包奖励弹窗 Activity（预拆接口使用）
 * 支持倒计时、点击交互、动画效果和声效
 * 全屏半透明主题
 */
class RedPacketRewardActivity : BaseActivity<Questionsdiator>(), View.OnClickListener {
    
    /**
     * Extra keys are shared by both launchers and initData, so they must stay in step. The three
     * result codes are what the caller's result handler receives.
     */
    companion object {
        private const val EXTRA_PRE_OPEN_RESPONSE = "pre_open_response"
        private const val EXTRA_TRANS_ID = "trans_id"
        private const val EXTRA_REPORTS = "reports"
        
        // 返回结果码
        const val RESULT_COLLECTED = 2001  // 点击"开心收下"（预拆，未调用open）
        const val RESULT_CLOSED = 2002     // 点击"关闭"
        const val RESULT_OPEN_SUCCESS = 2003  // open接口调用成功
        
        /**
         * 静态方法：启动红包奖励弹窗 Activity（使用 startActivityForResult）
         * @param context 为 Activity 时使用 startActivityForResult，否则使用 startActivity
         */
        fun start(context: android.content.Context, preOpenResponse: PreOpenResponse, transId: String? = null, reports: List<AdReportItem>? = null) {
            // When started from an Activity, the request code is 2001, the same value as
            // RESULT_COLLECTED, so the caller's result handler must match that request code. A
            // non-Activity context launches without any result coming back.
            val intent = Intent(context, RedPacketRewardActivity::class.java)
            intent.putExtra(EXTRA_PRE_OPEN_RESPONSE, preOpenResponse)
            intent.putExtra(EXTRA_TRANS_ID, transId)
            // A null list becomes an empty ArrayList. initData then reads it back as empty, so a
            // tap takes the direct RESULT_COLLECTED path instead of the open call.
            intent.putExtra(EXTRA_REPORTS, ArrayList(reports ?: emptyList()))
            
            if (context is Activity) {
                // 使用 Activity 的 startActivityForResult
                context.startActivityForResult(intent, RESULT_COLLECTED)
            } else {
                context.startActivity(intent)
            }
        }
        
        /**
         * 从 Fragment 启动红包奖励弹窗 Activity 并获取返回结果
         * @param fragment Fragment 实例
         * @param preOpenResponse 预拆接口返回的数据
         * @param transId 交易ID（可选）
         * @param reports 上报数据列表（可选）
         */
        fun startForResult(fragment: Fragment, preOpenResponse: PreOpenResponse, transId: String? = null, reports: List<AdReportItem>? = null) {
            // This does the same packing as start, but the result is delivered to the fragment
            // under request code 2001.
            val intent = Intent(fragment.requireContext(), RedPacketRewardActivity::class.java)
            intent.putExtra(EXTRA_PRE_OPEN_RESPONSE, preOpenResponse)
            intent.putExtra(EXTRA_TRANS_ID, transId)
            intent.putExtra(EXTRA_REPORTS, ArrayList(reports ?: emptyList()))
            fragment.startActivityForResult(intent, RESULT_COLLECTED)
        }
    }
    
    /**
     * These fields are filled from the Intent in initData and read later by initView, onClick and
     * callOpenRedPacketApi.
     */
    private var preOpenResponse: PreOpenResponse? = null
    private var transId: String? = null
    private var reports: List<AdReportItem>? = null
    private var tvCoinAmount: TextView? = null
    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var btnCollect: View? = null
    private var btnCollectText: TextView? = null
    private var clickSoundPlayer: MediaPlayer? = null
    // 倒计时秒数（默认 2 秒）
    private var countdownSeconds: Int = 2
    private var countdownHandler: android.os.Handler? = null
    /**
     * This is set only when the countdown reaches zero. onClick checks it as well as the button's
     * enabled state before acting.
     */
    private var isCountdownFinished: Boolean = false
    
    override fun getLayoutId(): Int {
        return R.layout.dialog_coin_reward_fullscreen
    }
    
    override fun initialize() {
        // 隐藏系统 ActionBar
        supportActionBar?.hide()
        
        // 设置全屏半透明主题
        setupTransparentTheme()
        // initData must run before initView, because initView only wires listeners and starts the
        // countdown when preOpenResponse is non-null.
        initData()
        initView()
    }
    
    /**
     * 设置全屏半透明主题
     */
    private fun setupTransparentTheme() {
        window.apply {
            // 设置全屏窗口
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // The flags and transparent bar colors let the dialog layout draw edge to edge over
            // the dimmed previous screen.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            
            // 设置背景为完全透明
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            setBackgroundDrawableResource(android.R.color.transparent)
            
            // 设置透明度变暗效果
            val params = attributes
            // A dim of 0.6 only takes effect because FLAG_DIM_BEHIND is added below.
            params.dimAmount = 0.6f
            attributes = params
            
            // 启用背景变暗
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }
    
    private fun initData() {
        // The safe cast yields null if the extra is absent or of another type. In that case
        // initView leaves the buttons without listeners and no countdown runs.
        preOpenResponse = intent.getSerializableExtra(EXTRA_PRE_OPEN_RESPONSE) as? PreOpenResponse
        
        // 获取 transId 和 reports（用于第二次请求）
        transId = intent.getStringExtra(EXTRA_TRANS_ID)
        // The unchecked cast only checks for ArrayList. The element type is trusted as
        // AdReportItem.
        @Suppress("UNCHECKED_CAST")
        reports = intent.getSerializableExtra(EXTRA_REPORTS) as? ArrayList<AdReportItem>
        
        LogUtil.d("RedPacketRewardActivity", "初始化数据: amount=${preOpenResponse?.amount}, transId=$transId, reports数量=${reports?.size}")
    }
    
    private fun initView() {
        tvCoinAmount = findViewById(R.id.tvCoinAmount)
        tvTitle = findViewById(R.id.tvTitle)
        ivClose = findViewById(R.id.ivClose)
        btnCollect = findViewById(R.id.btnCollect)
        // The label is looked up inside the button view, so countdown text and "开心收下" are written
        // to the button's own child.
        btnCollectText = btnCollect?.findViewById(R.id.btnCollectText)
        
        // 设置数据显示
        preOpenResponse?.let { response ->
            // 隐藏关闭按钮
            ivClose?.visibility = View.GONE
            
            // 设置金币数量文本，只显示数字
            tvCoinAmount?.text = "${response.amount}"
            
            // 初始化按钮状态（禁用，灰暗显示）
            btnCollect?.isEnabled = false
            // The 0.6 alpha marks the disabled state. The countdown restores it to 1.0 when it
            // enables the button.
            btnCollect?.alpha = 0.6f
            
            // 设置点击监听器
            ivClose?.setOnClickListener(this)
            btnCollect?.setOnClickListener(this)
            
            // 开始倒计时
            startCountdown()
        }
    }
    
    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // The handler is kept in a field so onDestroy can cancel a tick that is still pending.
        countdownHandler = Handler(android.os.Looper.getMainLooper())
        
        val countdownRunnable = object : Runnable {
            override fun run() {
                // With the default of 2, the first run happens right away and shows "2秒后可点击".
                // After 1 s it shows "1秒后可点击". After 2 s the count is 0, so this branch is skipped
                // and the button is enabled. Starting at 0 enables it immediately.
                if (countdownSeconds > 0) {
                    // 更新按钮文字
                    btnCollectText?.text = "${countdownSeconds}秒后可点击"
                    // The decrement happens after the text update, so the label always shows the
                    // seconds left before this tick.
                    countdownSeconds--
                    
                    // 继续倒计时
                    countdownHandler?.postDelayed(this, 1000)
                } else {
                    // 倒计时结束，启用按钮
                    isCountdownFinished = true
                    // Enabling, full alpha and the flag are set together. From here on, a tap
                    // passes both the enabled check and the isCountdownFinished check.
                    btnCollectText?.text = "开心收下"
                    btnCollect?.isEnabled = true
                    btnCollect?.alpha = 1.0f
                    
                    // 启动按钮抖动动画
                    startButtonShakeAnimation()
                    
                    LogUtil.d("RedPacketRewardActivity", "倒计时结束，按钮可点击")
                }
            }
        }
        
        // 立即开始第一次更新
        countdownRunnable.run()
    }
    
    /**
     * 启动按钮抖动动画
     */
    private fun startButtonShakeAnimation() {
        btnCollect?.let { button ->
            val shakeAnim = AnimationUtils.loadAnimation(this, R.anim.button_shake)
            // The animation is played once on the button view. Its motion comes from the
            // button_shake resource.
            button.startAnimation(shakeAnim)
            LogUtil.d("RedPacketRewardActivity", "按钮抖动动画已启动")
        }
    }
    
    override fun onClick(v: View?) {
        when (v?.id) {
            // When a response is present, the close icon is GONE. Closing then reaches the caller
            // only through onBackPressed, which sets the same RESULT_CLOSED.
            R.id.ivClose -> {
                // 关闭按钮点击：返回关闭结果
                LogUtil.d("RedPacketRewardActivity", "点击关闭按钮")
                setResult(RESULT_CLOSED)
                finish()
            }
            R.id.btnCollect -> {
                // 只有在倒计时结束后才能点击
                if (!isCountdownFinished) {
                    LogUtil.d("RedPacketRewardActivity", "倒计时未结束，忽略点击")
                    return
                }
                
                // The button is disabled right below, before the 300 ms delay. A second tap during
                // the delay is therefore ignored, and the result is set only once.
                LogUtil.d("RedPacketRewardActivity", "点击开心收下按钮")
                // 禁用按钮，防止重复点击
                btnCollect?.isEnabled = false
                
                // 播放点击音效
                playClickSound()
                
                // 延迟 300ms 执行
                Handler(mainLooper).postDelayed({
                    // 如果有 transId 和 reports，调用 open 接口
                    if (transId != null && !reports.isNullOrEmpty()) {
                        // Both a transId and a non-empty report list are needed to open the
                        // packet. Anything else falls to the direct collect path.
                        LogUtil.d("RedPacketRewardActivity", "需要调用open接口，transId=$transId, reports数量=${reports?.size}")
                        callOpenRedPacketApi()
                    } else {
                        // 没有 transId 等参数，直接返回收集结果（预拆）
                        LogUtil.d("RedPacketRewardActivity", "不需要调用open接口，直接返回")
                        val intent = Intent()
                        // The amount falls back to the string "0" only when no response was
                        // received.
                        intent.putExtra("coin_amount", preOpenResponse?.amount ?: "0")
                        setResult(RESULT_COLLECTED, intent)
                        finish()
                    }
                }, 300)
            }
        }
    }
    
    /**
     * The result is set before super.onBackPressed finishes the activity, so the back key reports
     * RESULT_CLOSED.
     */
    override fun onBackPressed() {
        // 系统返回键：返回关闭结果
        setResult(RESULT_CLOSED)
        super.onBackPressed()
    }
    
    /**
     * 播放点击音效
     */
    private fun playClickSound() {
        // Any earlier player is released before a new one is made, so at most one is held.
        // MediaPlayer.create can return null, in which case the ?. calls are skipped. Failures are
        // only logged, and the collect flow continues either way.
        try {
            // 释放之前的播放器（如果存在）
            clickSoundPlayer?.release()
            
            // 创建新的MediaPlayer
            clickSoundPlayer = MediaPlayer.create(this, R.raw.coin_sound)
            clickSoundPlayer?.setOnCompletionListener { mp ->
                mp.release()
                // The field is cleared after self-release, so onDestroy does not release the same
                // player twice.
                clickSoundPlayer = null
            }
            clickSoundPlayer?.start()
            LogUtil.d("RedPacketRewardActivity", "播放点击音效")
        } catch (e: Exception) {
            LogUtil.e("RedPacketRewardActivity", "播放点击音效失败: ${e.message}")
        }
    }
    
    /**
     * 调用 dj 渠道的红包开启接口
     * 预拆完成后，点击"开心收下"才调用此接口
     */
    private fun callOpenRedPacketApi() {
        LogUtil.d("RedPacketRewardActivity", "=== callOpenRedPacketApi 开始 ===")
        LogUtil.d("RedPacketRewardActivity", "transId: $transId")
        LogUtil.d("RedPacketRewardActivity", "reports size: ${reports?.size}")
        
        // The fields are copied into locals so the null and empty checks stay valid for the values
        // passed to the mediator.
        val currentTransId = transId
        val currentReports = reports
        
        // This repeats the check from onClick, so the method still ends the screen with
        // RESULT_COLLECTED if it is reached without parameters.
        if (currentTransId == null || currentReports.isNullOrEmpty()) {
            LogUtil.e("RedPacketRewardActivity", "❌ 参数验证失败！")
            LogUtil.e("RedPacketRewardActivity", "transId 是否为空: ${currentTransId == null}")
            LogUtil.e("RedPacketRewardActivity", "reports 是否为空: ${currentReports.isNullOrEmpty()}")
            // 如果没有参数，直接返回收集结果
            val intent = Intent()
            intent.putExtra("coin_amount", preOpenResponse?.amount ?: "0")
            setResult(RESULT_COLLECTED, intent)
            finish()
            LogUtil.d("RedPacketRewardActivity", "=== callOpenRedPacketApi 结束 ===")
            return
        }
        
        // 调用 dj 渠道的开启红包接口
        mMediator?.djOpenRedPacket(
            currentTransId,
            currentReports,
            { openResponse ->
                LogUtil.d("RedPacketRewardActivity", "🎉 dj 红包开启成功！")
                LogUtil.d("RedPacketRewardActivity", "返回的 in_type: ${openResponse.in_type}")
                LogUtil.d("RedPacketRewardActivity", "返回的 amount: ${openResponse.amount}")
                
                // 返回开启成功结果
                val intent = Intent()
                intent.putExtra("coin_amount", preOpenResponse?.amount ?: "0")
                // On success the caller gets RESULT_OPEN_SUCCESS. "coin_amount" still holds the
                // pre-open amount, and the server reply goes in "open_response".
                intent.putExtra("open_response", openResponse)
                setResult(RESULT_OPEN_SUCCESS, intent)
                finish()
            },
            { errorMsg ->
                LogUtil.e("RedPacketRewardActivity", "❌ dj 红包开启失败: $errorMsg")
                // A failed open is shown as a toast but still returns RESULT_COLLECTED with the
                // pre-open amount, so the caller cannot tell it apart from a direct collect.
                ToastUtils.showShort("红包开启失败: $errorMsg")
                // 失败后也返回收集结果
                val intent = Intent()
                intent.putExtra("coin_amount", preOpenResponse?.amount ?: "0")
                setResult(RESULT_COLLECTED, intent)
                finish()
            }
        )
        
        LogUtil.d("RedPacketRewardActivity", "=== callOpenRedPacketApi 结束 ===")
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 释放MediaPlayer资源
        clickSoundPlayer?.release()
        clickSoundPlayer = null
        // Removing all callbacks stops the pending countdown runnable from touching views after
        // destruction.
        countdownHandler?.removeCallbacksAndMessages(null)
        countdownHandler = null
        LogUtil.d("RedPacketRewardActivity", "释放音频资源")
    }
}
