package com.landavan.juhuang.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.ui.activity.AnnouncementDetailActivity
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.LogUtil
import com.robinhood.ticker.TickerUtils

class RedFragment : BaseFragment<Questionsdiator>() {

    private var cachedAnnouncementList: List<AnnouncementItem>? = null
    private var announcementLabelRunnable: Runnable? = null

    private fun queryTaskStatusOnInit() {
        LogUtil.d("RedFragment", "初始化时查询任务状态")
        mMediator.todayTaskQuery(
            { response ->
                LogUtil.d("RedFragment", "任务查询成功，status=${response.status}")
                when (response.status) {
                    0 -> {
                        LogUtil.d("RedFragment", "status=0，未完成，显示加载弹窗（3秒）")
                        // For status 0 the message timer is not started here, only the dialog is
                        // shown. Every other status, and a failed query, starts the timer
                        // directly.
                        showRedPacketLoadingDialog(response)
                    }
                    1 -> {
                        LogUtil.d("RedFragment", "status=1，已完成需要主动领取，启动定时器")
                        // The callback may arrive after the fragment is hidden or removed, so the
                        // timer starts only while it is visible and attached.
                        if (!isHidden && isAdded) startMessageTimer()
                    }
                    2 -> {
                        LogUtil.d("RedFragment", "status=2，完成所有，启动定时器")
                        if (!isHidden && isAdded) startMessageTimer()
                    }
                    else -> {
                        LogUtil.d("RedFragment", "未知status=${response.status}，启动定时器")
                        if (!isHidden && isAdded) startMessageTimer()
                    }
                }
            },
            { errorMessage ->
                LogUtil.e("RedFragment", "任务查询失败: $errorMessage，直接启动定时器")
                if (!isHidden && isAdded) startMessageTimer()
            }
        )
    }

    private fun observeAccountBalance() {
        val accountData = mMediator.accountDashboardData
        accountData.observe(viewLifecycleOwner) { responseData ->
            if (responseData.isSuccess()) {
                val data = responseData.data
                val newAmount = data.balance.toString()
                val currentText = binding.tvCoinAmount.text
                // Text is assigned only when the balance differs, so the ticker rolls only on a
                // real change. Responses that are not successful leave the amount as it is.
                if (currentText != newAmount) {
                    LogUtil.d("RedFragment", "金币余额变化: $currentText -> $newAmount")
                    binding.tvCoinAmount.text = newAmount
                } else {
                    LogUtil.d("RedFragment", "金币余额无变化: $newAmount")
                }
            }
        }
    }

    private fun initTickerView() {
        // Digits roll over 1000 ms. The number character list lets the ticker animate each digit
        // in place.
        binding.tvCoinAmount.setAnimationDuration(1000L)
        binding.tvCoinAmount.setCharacterLists(TickerUtils.provideNumberList())
        LogUtil.d("RedFragment", "TickerView初始化完成")
    }

    private fun initAnnouncementNotice() {
        try {
            mMediator.getAnnouncementList(
                { announcementList ->
                    if (announcementList.isEmpty()) {
                        LogUtil.d("RedFragment", "公告列表为空，隐藏公告栏")
                        hideAnnouncementView()
                        return@getAnnouncementList
                    }
                    LogUtil.d("RedFragment", "公告列表获取成功，共 ${announcementList.size} 条")
                    setupAnnouncementView(announcementList)
                },
                { errorMessage ->
                    LogUtil.e("RedFragment", "公告列表获取失败: $errorMessage，隐藏公告栏")
                    hideAnnouncementView()
                }
            )
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "初始化公告通知栏异常: ${e.message}")
            hideAnnouncementView()
        }
    }

    private fun setupAnnouncementView(announcementList: List<AnnouncementItem>) {
        try {
            // The cache lets the label loop read the latest list. The click handlers below use the
            // announcementList parameter they captured.
            cachedAnnouncementList = announcementList
            // Removing the previous runnable before building a new one keeps only one label loop
            // alive when the list is loaded again.
            announcementLabelRunnable?.let {
                binding.root.removeCallbacks(it)
                announcementLabelRunnable = null
            }
            try {
                binding.viewFlipperAnnouncement.stopFlipping()
            } catch (e: Exception) {
                LogUtil.e("RedFragment", "停止旧 ViewFlipper 异常: ${e.message}")
            }

            binding.layoutAnnouncementNotice.visibility = View.VISIBLE
            val viewFlipper = binding.viewFlipperAnnouncement
            // Clearing the flipper first keeps each child's index equal to its list index. The
            // click handlers and the label loop rely on this when they read displayedChild.
            viewFlipper.removeAllViews()
            announcementList.forEach { announcement ->
                val textView = TextView(requireContext()).apply {
                    text = announcement.title ?: ""
                    textSize = 12f
                    setTextColor(Color.parseColor("#CA41A5"))
                    includeFontPadding = false
                    gravity = Gravity.CENTER_VERTICAL
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                }
                viewFlipper.addView(textView)
            }
            if (announcementList.isNotEmpty()) {
                // The label for item 0 is set right away. The repeating update only starts 100 ms
                // later.
                updateAnnouncementLabel(0, announcementList)
            }
            viewFlipper.flipInterval = 3500
            viewFlipper.setInAnimation(requireContext(), R.anim.slide_in_top)
            viewFlipper.setOutAnimation(requireContext(), R.anim.slide_out_bottom)
            viewFlipper.startFlipping()
            startAnnouncementLabelUpdate()

            binding.tvAnnouncementLabel.setOnClickListener {
                val currentIndex = viewFlipper.displayedChild
                LogUtil.d("RedFragment", "点击公告标签: ViewFlipper索引=$currentIndex, 公告数量=${announcementList.size}")
                // displayedChild is checked against the list size, so a mismatched index is only
                // logged and no dialog opens.
                if (currentIndex >= 0 && currentIndex < announcementList.size) {
                    val announcement = announcementList[currentIndex]
                    LogUtil.d("RedFragment", "点击公告: 标题=${announcement.title}, 内容=${announcement.content}")
                    showAnnouncementDialog(announcement)
                } else {
                    LogUtil.e("RedFragment", "公告索引异常: currentIndex=$currentIndex, 公告数量=${announcementList.size}")
                }
            }
            viewFlipper.setOnClickListener {
                val currentIndex = viewFlipper.displayedChild
                LogUtil.d("RedFragment", "点击ViewFlipper: 索引=$currentIndex, 公告数量=${announcementList.size}")
                if (currentIndex >= 0 && currentIndex < announcementList.size) {
                    val announcement = announcementList[currentIndex]
                    LogUtil.d("RedFragment", "点击公告: 标题=${announcement.title}, 内容=${announcement.content}")
                    showAnnouncementDialog(announcement)
                } else {
                    LogUtil.e("RedFragment", "公告索引异常: currentIndex=$currentIndex, 公告数量=${announcementList.size}")
                }
            }
            binding.tvViewAnnouncement.setOnClickListener {
                AnnouncementDetailActivity.start(requireContext())
            }
            binding.ivMore.setOnClickListener {
                AnnouncementDetailActivity.start(requireContext())
            }
            LogUtil.d("RedFragment", "公告通知栏初始化完成")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "设置公告视图异常: ${e.message}")
            hideAnnouncementView()
        }
    }

    private fun hideAnnouncementView() {
        try {
            binding.layoutAnnouncementNotice.visibility = View.GONE
            LogUtil.d("RedFragment", "公告栏已隐藏")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "隐藏公告栏异常: ${e.message}")
        }
    }

    private fun startAnnouncementLabelUpdate() {
        try {
            announcementLabelRunnable?.let {
                binding.root.removeCallbacks(it)
                announcementLabelRunnable = null
            }
            val viewFlipper = binding.viewFlipperAnnouncement
            LogUtil.d("RedFragment", "启动公告标签更新，公告数量: ${cachedAnnouncementList?.size ?: 0}")

            // Re-posts itself to keep the label icon in sync with the flipper's current item
            announcementLabelRunnable = object : Runnable {
                override fun run() {
                    try {
                        // This check is the only way the loop ends: once the fragment is detached
                        // or the notice bar is not VISIBLE, it returns without re-posting. Hiding
                        // the bar therefore also stops the loop.
                        if (!isAdded || isDetached || binding.layoutAnnouncementNotice.visibility != View.VISIBLE) {
                            LogUtil.d("RedFragment", "Fragment 已销毁或公告栏已隐藏，停止标签更新")
                            return
                        }
                        val currentIndex = viewFlipper.displayedChild
                        if (currentIndex >= 0 && currentIndex < (cachedAnnouncementList?.size ?: 0)) {
                            cachedAnnouncementList?.let { list ->
                                updateAnnouncementLabel(currentIndex, list)
                                LogUtil.d("RedFragment", "更新公告标签: 索引=$currentIndex, 标题=${list[currentIndex].title}")
                            }
                        } else {
                            LogUtil.w("RedFragment", "ViewFlipper索引异常: currentIndex=$currentIndex, 公告数量=${cachedAnnouncementList?.size ?: 0}")
                        }
                        // Re-posting happens only after a normal run. An exception goes to the
                        // catch below, which does not re-post, so the loop stops for good.
                        binding.root.postDelayed(this, 3500)
                    } catch (e: Exception) {
                        LogUtil.e("RedFragment", "更新公告标签异常: ${e.message}")
                    }
                }
            }
            // The first label refresh runs 100 ms after start; later ones repeat every 3500 ms,
            // the same value as flipInterval. The two clocks are not linked, so the label may lag
            // the shown item.
            binding.root.postDelayed(announcementLabelRunnable!!, 100)
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "启动公告标签更新异常: ${e.message}")
        }
    }

    private fun updateAnnouncementLabel(index: Int, announcementList: List<AnnouncementItem>) {
        try {
            // An index outside the list is logged and ignored, so the label keeps its last icon.
            if (index < 0 || index >= announcementList.size) {
                LogUtil.w("RedFragment", "更新公告标签: 索引越界 index=$index, size=${announcementList.size}")
                return
            }
            val announcement = announcementList[index]
            val tvLabel = binding.tvAnnouncementLabel
            when (announcement.urgency) {
                0 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置普通公告图标: urgency=${announcement.urgency}, icon=icon_xiao01")
                }
                1 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置一般重要公告图标: urgency=${announcement.urgency}, icon=icon_xiao02")
                }
                2 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置重要公告图标: urgency=${announcement.urgency}, icon=icon_xiao03")
                }
                3 -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置紧急公告图标: urgency=${announcement.urgency}, icon=icon_xiao04")
                }
                else -> {
                    tvLabel.setImageResource(R.mipmap.icon_xiao01)
                    LogUtil.d("RedFragment", "设置默认公告图标: urgency=${announcement.urgency}, icon=icon_xiao01")
                }
            }
            LogUtil.d("RedFragment", "更新公告标签完成: 索引=$index, 标题=${announcement.title}, 紧急程度=${announcement.urgency}")
        } catch (e: Exception) {
            LogUtil.e("RedFragment", "更新公告标签异常: ${e.message}")
        }
    }
}
