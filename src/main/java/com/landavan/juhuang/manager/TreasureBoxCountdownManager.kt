/*
 * Runs one shared countdown of a random 90 to 150 seconds and passes its ticks to registered
 * listeners. The start time and duration are persisted, so after a restart initialize can resume
 * by subtracting the elapsed wall-clock time. The in-memory remainingTimeMillis mirrors the latest
 * tick and backs the query and formatting methods. initialize must run before the state means
 * anything, and resetCountdown replaces any running timer with a fresh random one.
 */
package com.landavan.juhuang.manager

import android.os.CountDownTimer

import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils

import kotlin.random.Random

/**
 * 宝箱倒计时管理器
 * 负责管理宝箱的90-150秒倒计时功能
 * 全局管理器，所有宝箱共用同一个倒计时
 */
object TreasureBoxCountdownManager {

    private const val TAG = "TreasureBoxCountdown"
    private const val MIN_COUNTDOWN_SECONDS = 90
    private const val MAX_COUNTDOWN_SECONDS = 150
    private const val SP_NAME = "treasure_box"
    private const val KEY_START_TIME = "start_time"
    private const val KEY_DURATION = "duration"

    /**
     * Only one timer exists at a time; startCountdown cancels the previous one before assigning a
     * new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at 0, so before initialize the countdown reports as finished.
     */
    private var remainingTimeMillis: Long = 0
    private val listeners = mutableListOf<CountdownListener>()

    /**
     * 倒计时监听器接口
     */
    interface CountdownListener {
        fun onCountdownTick(millisUntilFinished: Long, isFinished: Boolean)
    }

    /**
     * 初始化并启动倒计时
     * 从SPUtils恢复倒计时或开始新的倒计时
     */
    fun initialize() {
        LogUtil.d(TAG, "初始化宝箱倒计时管理器")

        val sp = SPUtils.getInstance(SP_NAME)

        // 尝试从SP中恢复倒计时
        val savedStartTime = sp.getLong(KEY_START_TIME, 0)
        val savedDuration = sp.getLong(KEY_DURATION, 0)

        // A zero read means nothing is stored, since both keys default to 0 and
        // clearSavedCountdown removes them.
        if (savedStartTime > 0 && savedDuration > 0) {
            // 计算剩余时间
            val currentTime = System.currentTimeMillis()
            val elapsedTime = currentTime - savedStartTime
            // Example: a 120000 ms duration saved 50000 ms ago leaves 70000 ms to resume with.
            val remainingTime = savedDuration - elapsedTime

            if (remainingTime > 0) {
                // 倒计时仍有效，恢复倒计时
                remainingTimeMillis = remainingTime
                LogUtil.d(TAG, "恢复倒计时，剩余时间: ${remainingTime / 1000}秒")
                startCountdown(remainingTime)
            } else {
                // 倒计时已结束，清除保存的倒计时信息
                LogUtil.d(TAG, "倒计时已结束")
                // An expired countdown is not restarted here; remaining stays 0 until
                // resetCountdown starts a new one.
                remainingTimeMillis = 0
                clearSavedCountdown()
            }
        } else {
            // 开始新的倒计时
            LogUtil.d(TAG, "开始新的倒计时")
            startNewCountdown()
        }
    }

    /**
     * 开始新的倒计时
     */
    private fun startNewCountdown() {
        // 生成90-150秒的随机数
        val countdownSeconds = Random.nextInt(MIN_COUNTDOWN_SECONDS, MAX_COUNTDOWN_SECONDS + 1)
        // nextInt above excludes its upper bound, so the plus one makes 150 seconds possible; a
        // draw of 120 becomes 120000 ms here.
        val countdownMillis = countdownSeconds * 1000L

        LogUtil.d(TAG, "生成新倒计时: ${countdownSeconds}秒")

        // 保存倒计时信息到SPUtils
        val sp = SPUtils.getInstance(SP_NAME)
        // Persisting the wall-clock start, not the remaining time, lets initialize work out how
        // much time passed while the app was not running.
        sp.put(KEY_START_TIME, System.currentTimeMillis())
        sp.put(KEY_DURATION, countdownMillis)

        remainingTimeMillis = countdownMillis
        startCountdown(countdownMillis)
    }

    /**
     * 启动倒计时
     * @param countdownMillis 倒计时总时长（毫秒）
     */
    private fun startCountdown(countdownMillis: Long) {
        // 停止之前的倒计时
        stopCountdown()

        // Ticks every 1000 ms, updating remainingTimeMillis before listeners are told.
        countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTimeMillis = millisUntilFinished
                // 通知所有监听器
                notifyListeners(millisUntilFinished, false)
            }

            override fun onFinish() {
                remainingTimeMillis = 0
                // Stored keys are removed on finish, so the next initialize starts a fresh
                // countdown instead of resuming this one.
                clearSavedCountdown()
                notifyListeners(0, true)
                LogUtil.d(TAG, "倒计时结束")
            }
        }.apply {
            start()
        }
    }

    /**
     * 停止倒计时
     */
    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 清除保存的倒计时信息
     */
    private fun clearSavedCountdown() {
        val sp = SPUtils.getInstance(SP_NAME)
        sp.remove(KEY_START_TIME)
        sp.remove(KEY_DURATION)
    }

    /**
     * 获取剩余时间（毫秒）
     * @return 剩余时间（毫秒）
     */
    fun getRemainingTimeMillis(): Long {
        return remainingTimeMillis
    }

    /**
     * 判断倒计时是否结束
     * @return true表示结束，false表示未结束
     */
    fun isCountdownFinished(): Boolean {
        return remainingTimeMillis <= 0
    }

    /**
     * 格式化剩余时间为 MM:SS 格式
     * @return 格式化后的时间字符串，例如 "01:30"
     */
    fun getFormattedRemainingTime(): String {
        // Integer division truncates: 90500 ms gives 90 seconds, shown as 01:30.
        val totalSeconds = (remainingTimeMillis / 1000).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * 添加倒计时监听器
     * @param listener 监听器
     */
    fun addListener(listener: CountdownListener) {
        // A listener that is already registered is neither added twice nor notified again; a new
        // one gets the current state at once instead of waiting for the next tick.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
            // 立即通知当前状态
            listener.onCountdownTick(remainingTimeMillis, isCountdownFinished())
        }
    }

    /**
     * 移除倒计时监听器
     * @param listener 监听器
     */
    fun removeListener(listener: CountdownListener) {
        listeners.remove(listener)
    }

    /**
     * 通知所有监听器
     * @param millisUntilFinished 剩余时间（毫秒）
     * @param isFinished 是否结束
     */
    private fun notifyListeners(millisUntilFinished: Long, isFinished: Boolean) {
        listeners.forEach { listener ->
            listener.onCountdownTick(millisUntilFinished, isFinished)
        }
    }

    /**
     * 重置倒计时
     */
    fun resetCountdown() {
        LogUtil.d(TAG, "重置倒计时")
        stopCountdown()
        startNewCountdown()
    }
}
