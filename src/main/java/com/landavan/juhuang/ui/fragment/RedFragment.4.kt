package com.landavan.juhuang.ui.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.TaskQueryResponse
import com.landavan.juhuang.ui.dialog.EncourageDialog
import com.landavan.juhuang.ui.dialog.LuckyRedPacketDialog
import com.landavan.juhuang.ui.dialog.RedPacketLoadingDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.LogUtil

class RedFragment : BaseFragment<Questionsdiator>() {

    // 保存当前显示的弹窗实例
    private var currentEncourageDialog: EncourageDialog? = null
    private var currentLuckyRedPacketDialog: LuckyRedPacketDialog? = null
    private var bottomPaddingGlobalListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var floatingMarginLayoutListener: View.OnLayoutChangeListener? = null
    private var isPagePaused = false

    /**
     * 移除底部padding监听器
     */
    private fun removeBottomPaddingListeners() {
        // This uses the nullable activity rather than requireActivity so that teardown after
        // detach returns quietly instead of throwing.
        val activity = activity ?: return
        val tabLayout = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        // 移除全局布局监听器
        bottomPaddingGlobalListener?.let { listener ->
            if (tabLayout.viewTreeObserver.isAlive) {
                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
            if (bannerContainer.viewTreeObserver.isAlive) {
                bannerContainer.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
        bottomPaddingGlobalListener = null
    }

    /**
     * 应用悬浮宝箱底部margin（宝箱距底部 = TabLayout导航栏高度 + banner高度 + 24dp）
     */
    private fun applyFloatingWidgetsBottomMarginForTab() {
        val activity = requireActivity()
        val tabLayout = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        val updateMargin = Runnable {
            val tabHeight = tabLayout.height
            val bannerHeight = bannerContainer.height
            // 只有高度有效时才更新，避免0高度时清空margin
            if (tabHeight <= 0) return@Runnable
            // For example, at density 3.0 with a 168px tab bar and a 150px banner, the offset is
            // 72 + 168 + 150 = 390px.
            val bottomOffset = dpToPx(24) + tabHeight + bannerHeight
            if (bottomOffset <= 0) return@Runnable
            val flp = binding.layoutFloatingTreasureBox.layoutParams as? ViewGroup.MarginLayoutParams
            // Reassigning layoutParams requests a new layout pass, and this runnable is driven by
            // layout-change callbacks, so an unchanged value returns early instead of scheduling
            // layouts over and over.
            if (flp != null && flp.bottomMargin == bottomOffset) return@Runnable
            flp?.bottomMargin = bottomOffset
            binding.layoutFloatingTreasureBox.layoutParams = flp
            LogUtil.d("RedFragment", "悬浮宝箱margin: tabHeight=$tabHeight, bannerHeight=$bannerHeight, bottomOffset=$bottomOffset")
        }

        // 监听 tabLayout 和 bannerContainer 的高度变化（banner加载/折叠后height变化也会触发）
        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateMargin.run()
        }
        // The same instance is registered on both views, so removeFloatingMarginListeners can
        // unregister it from each.
        floatingMarginLayoutListener = listener
        tabLayout.addOnLayoutChangeListener(listener)
        bannerContainer.addOnLayoutChangeListener(listener)

        // 立即执行一次
        tabLayout.post(updateMargin)
        bannerContainer.post(updateMargin)
    }

    /**
     * 移除悬浮宝箱margin监听器
     */
    private fun removeFloatingMarginListeners() {
        val activity = activity ?: return
        val tabLayout = activity.findViewById<View>(R.id.nav_view) ?: return
        val bannerContainer = activity.findViewById<View>(R.id.bannerAdContainer) ?: return

        floatingMarginLayoutListener?.let {
            tabLayout.removeOnLayoutChangeListener(it)
            bannerContainer.removeOnLayoutChangeListener(it)
        }
        floatingMarginLayoutListener = null
    }

    /**
     * dp转px工具方法
     */
    private fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 24dp at density
        // 2.75 gives 66.5, which becomes 67px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }


    /**
     * 显示红包加载弹窗
     */
    private fun showRedPacketLoadingDialog(taskQueryResponse: TaskQueryResponse) {
        try {
            LogUtil.d("RedFragment", "显示红包加载弹窗（3秒），暂停定时器")

            // The timer stays paused through the loading dialog and is resumed only by the lucky
            // dialog's callbacks.
            pauseMessageTimer() // 暂停消息动画定时器

            // 显示红包加载弹窗
            RedPacketLoadingDialog(
                requireContext(),
                { _ ->
                    LogUtil.d("RedFragment", "加载弹窗关闭，显示运气爆棚弹窗")
                    // 加载弹窗关闭后显示运气爆棚弹窗
                    showLuckyRedPacketDialog(taskQueryResponse)
                },
                {}
            ).show()

        } catch (e: Exception) {
            // If the loading dialog cannot be shown, the lucky dialog is opened directly so the
            // reward flow still goes on.
            LogUtil.e("RedFragment", "显示红包加载弹窗异常: ${e.message}")
            // 异常情况下直接显示运气爆棚弹窗
            showLuckyRedPacketDialog(taskQueryResponse)
        }
    }

    /**
     * 显示运气爆棚红包弹窗
     */
    private fun showLuckyRedPacketDialog(taskQueryResponse: TaskQueryResponse) {
        try {
            // 如果已有运气爆棚弹窗在显示，先关闭它
            currentLuckyRedPacketDialog?.let {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    LogUtil.e("RedFragment", "关闭旧的运气爆棚弹窗异常: ${e.message}")
                }
            }
            currentLuckyRedPacketDialog = null
            LogUtil.d("RedFragment", "显示运气爆棚红包弹窗，暂停定时器")
            pauseMessageTimer() // 暂停消息动画定时器
            // 显示运气爆棚弹窗
            val dialog = LuckyRedPacketDialog(
                requireActivity(),
                taskQueryResponse,
                {
                    // Claiming clears the reference but leaves the timer paused.
                    LogUtil.d("RedFragment", "领取按钮回调，不启动定时器")
                    currentLuckyRedPacketDialog = null
                },
                {
                    LogUtil.d("RedFragment", "运气爆棚弹窗关闭，恢复消息定时器")
                    currentLuckyRedPacketDialog = null
                    // The timer resumes only while the fragment is visible, attached and not
                    // paused.
                    if (!isHidden && isAdded && !isPagePaused) {
                        resumeMessageTimer()
                    }
                },
                { taskData ->
                    currentLuckyRedPacketDialog = null
                    resumeMessageTimer()
                },
                { response ->
                    LogUtil.d("RedFragment", "显示红包奖励弹窗，金额: ${response.amount}")
                    currentLuckyRedPacketDialog = null
                    showRedPacketRewardDialog(response)
                },
                {
                    LogUtil.d("RedFragment", "运气爆棚弹窗任务完成，恢复定时器")
                    currentLuckyRedPacketDialog = null
                    resumeMessageTimer()
                },
                { newTaskData ->
                    LogUtil.d("RedFragment", "status=0，延迟300ms后重新打开弹窗")
                    currentLuckyRedPacketDialog = null
                    // The fragment can be hidden, detached or paused during the 300ms delay, so
                    // its state is checked again before reopening.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isAdded && !isHidden && !isPagePaused) {
                            showLuckyRedPacketDialog(newTaskData)
                        } else {
                            LogUtil.d("RedFragment", "延迟重开运气爆棚弹窗时 Fragment 不可见，跳过")
                        }
                    }, 300)
                },
                {
                    com.landavan.lib_util.LogUtil.d("新流程", "📢 运气爆棚弹窗信息流广告曝光，触发即时 preOpen")
                    immediatePreOpen()
                },
                "13",
                "feed"
            )
            // The reference is stored before show(), and the catch block clears it if showing
            // fails.
            currentLuckyRedPacketDialog = dialog
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示运气爆棚弹窗异常: ${e.message}")
            currentLuckyRedPacketDialog = null
            // 异常情况下也恢复定时器
            if (!isHidden && isAdded && !isPagePaused) {
                resumeMessageTimer()
            }
        }
    }

    /**
     * 显示加油鼓励弹窗
     */
    private fun showEncourageDialog(taskQueryResponse: TaskQueryResponse) {
        try {
            // 如果已有加油鼓励弹窗在显示，先关闭它
            currentEncourageDialog?.let {
                try {
                    it.dismiss()
                } catch (e: Exception) {
                    LogUtil.e("RedFragment", "关闭旧的加油鼓励弹窗异常: ${e.message}")
                }
            }
            currentEncourageDialog = null
            
            LogUtil.d("RedFragment", "显示加油鼓励弹窗，暂停定时器")
            pauseMessageTimer() // 暂停消息动画定时器
            val dialog = EncourageDialog(
                requireActivity(),
                { newTaskData ->
                    LogUtil.d("RedFragment", "任务查询成功，status=${newTaskData.status}")
                    currentEncourageDialog = null
                    // 如果status!=0，启动定时器；如果status==0，显示运气爆棚弹窗
                    if (newTaskData.status != 0) {
                        LogUtil.d("RedFragment", "status=${newTaskData.status}，任务已完成，启动定时器")
                        if (!isHidden && isAdded) {
                            resumeMessageTimer()
                        }
                    } else {
                        LogUtil.d("RedFragment", "status=0，继续显示运气爆棚弹窗")
                        // status=0时继续显示运气爆棚弹窗
                        showLuckyRedPacketDialog(newTaskData)
                    }
                },
                {
                    LogUtil.d("RedFragment", "加油弹窗倒计时结束，启动定时器")
                    currentEncourageDialog = null
                    // 倒计时结束，启动定时器
                    if (!isHidden && isAdded) {
                        resumeMessageTimer()
                    }
                },
                { response ->
                    LogUtil.d("RedFragment", "显示红包奖励弹窗，金额: ${response.amount}")
                    currentEncourageDialog = null
                    showRedPacketRewardDialog(response)
                }
            )
            currentEncourageDialog = dialog
            dialog.show()
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "显示加油鼓励弹窗异常: ${e.message}")
            currentEncourageDialog = null
            // 异常情况下也恢复定时器
            if (!isHidden && isAdded && !isPagePaused) {
                resumeMessageTimer()
            }
        }
    }

}
