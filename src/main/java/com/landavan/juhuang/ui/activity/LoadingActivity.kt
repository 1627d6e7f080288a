/*
 * Shows a non-cancellable spinner HUD as its own activity and closes it either on request or after
 * a fixed timeout. A static `instance` links the companion helpers to the live activity: onCreate
 * sets it, `close()` and `isShowing()` read it, and onDestroy clears it. onCreate builds the HUD
 * and posts a main-looper timer that finishes the activity. onDestroy cancels that timer and
 * dismisses the HUD, so a normal close leaves nothing pending.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.lib_util.LogUtil

class LoadingActivity : AppCompatActivity() {

    private var loadingDialog: KProgressHUD? = null
    private var timeoutHandler: Handler? = null
    private var timeoutRunnable: Runnable? = null

    companion object {
        /**
         * 30000 ms; the start log divides by 1000 and prints 30.
         */
        private const val TIMEOUT_DURATION = 30000L // 30秒超时保护

        /**
         * Only the most recently created activity is kept, so a second launch overwrites the
         * first, and `close()` then finishes only the newer one.
         */
        private var instance: LoadingActivity? = null

        fun start(context: Context) {
            val intent = Intent(context, LoadingActivity::class.java)
            // NEW_TASK lets callers start this from a non-activity context, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Only logs when there is no instance or it is already finishing. The instance stays set
         * until onDestroy runs, so the isFinishing check stops a second finish on repeated calls.
         */
        fun close() {
            LogUtil.d("LoadingActivity", "调用 close() 方法")
            val activity = instance
            if (activity != null) {
                if (!activity.isFinishing) {
                    activity.finish()
                    LogUtil.d("LoadingActivity", "关闭 LoadingActivity")
                } else {
                    LogUtil.d("LoadingActivity", "LoadingActivity 已经在关闭中")
                }
            } else {
                LogUtil.d("LoadingActivity", "LoadingActivity 实例为空")
            }
        }

        fun isShowing(): Boolean {
            return instance != null && !instance!!.isFinishing
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the HUD is built, so `close()` can still reach the activity if
        // `showLoading()` throws and only logs.
        instance = this

        // 显示KProgressHUD加载动画
        showLoading()

        // 启动超时保护
        startTimeoutProtection()

        LogUtil.d("LoadingActivity", "透明Loading Activity创建")
    }

    /**
     * 显示KProgressHUD加载动画
     */
    private fun showLoading() {
        try {
            if (!isFinishing) {
                loadingDialog = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("正在准备广告内容")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()

                LogUtil.d("LoadingActivity", "显示加载动画")
            }
        } catch (e: Exception) {
            LogUtil.e("LoadingActivity", "显示加载动画失败: ${e.message}")
        }
    }

    /**
     * 启动超时保护机制
     */
    private fun startTimeoutProtection() {
        timeoutHandler = Handler(Looper.getMainLooper())
        timeoutRunnable = Runnable {
            LogUtil.w("LoadingActivity", "Loading超时，自动关闭")
            if (!isFinishing) {
                finish()
            }
        }

        // The runnable is kept in a field because `cancelTimeoutProtection()` needs the same
        // object to remove it.
        timeoutHandler?.postDelayed(timeoutRunnable!!, TIMEOUT_DURATION)
        LogUtil.d("LoadingActivity", "启动超时保护，${TIMEOUT_DURATION / 1000}秒后自动关闭")
    }

    /**
     * 取消超时保护
     */
    private fun cancelTimeoutProtection() {
        timeoutRunnable?.let { runnable ->
            timeoutHandler?.removeCallbacks(runnable)
            LogUtil.d("LoadingActivity", "取消超时保护")
        }
        timeoutHandler = null
        timeoutRunnable = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // 取消超时保护
        cancelTimeoutProtection()

        // 隐藏加载动画
        loadingDialog?.dismiss()
        loadingDialog = null

        // 清除实例引用
        if (instance == this) {
            instance = null
        }

        LogUtil.d("LoadingActivity", "透明Loading Activity销毁")
    }
}
