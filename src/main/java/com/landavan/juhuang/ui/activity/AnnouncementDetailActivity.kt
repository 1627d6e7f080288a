/*
 * Shows the system announcement list and opens a detail dialog for the tapped item. `initialize`
 * sets the toolbar title, builds the RecyclerView with its adapter, then asks the mediator for
 * announcements. A successful non-empty result fills the adapter, and failures are only logged.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.AnnouncementListAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.juhuang.databinding.ActivityAnnouncementDetailBinding
import com.landavan.juhuang.ui.dialog.AnnouncementDialog
import com.landavan.juhuang.ui.mvvm.Questionsdiator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils

/**
 * 公告详情 Activity
 */
class AnnouncementDetailActivity : BaseActivity<Questionsdiator>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AnnouncementDetailActivity::class.java))
        }
    }

    private lateinit var adapter: AnnouncementListAdapter

    /**
     * The first access inflates the layout and installs its root as the content view, so whichever
     * line touches binding first also sets up the screen.
     */
    private val binding: ActivityAnnouncementDetailBinding by lazy {
        ActivityAnnouncementDetailBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_announcement_detail

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.mToolbar.setTitle("系统公告")
        // This must run before loading, because the load callback writes to the lateinit adapter
        // and would throw if it were still unassigned.
        setupRecyclerView()
        loadAnnouncementList()
    }

    /**
     * 设置公告列表
     */
    private fun setupRecyclerView() {
        adapter = AnnouncementListAdapter()
        binding.rvAnnouncementList.apply {
            layoutManager = LinearLayoutManager(this@AnnouncementDetailActivity)
            this.adapter = this@AnnouncementDetailActivity.adapter
        }

        adapter.onItemClickListener = { announcement ->
            LogUtil.d("AnnouncementDetailActivity", "点击公告: id=${announcement.id}, title=${announcement.title}")
            showAnnouncementDialog(announcement)
        }
    }

    /**
     * 加载公告列表
     */
    private fun loadAnnouncementList() {
        // With no mediator the call is skipped and neither callback runs, so the list stays empty.
        mMediator?.getAnnouncementList(
            { announcementList ->
                LogUtil.d("AnnouncementDetailActivity", "公告列表加载成功，共 ${announcementList.size} 条")
                // An empty result leaves the adapter's current list unchanged rather than clearing
                // it.
                if (announcementList.isEmpty()) {
                    LogUtil.d("AnnouncementDetailActivity", "公告列表为空")
                } else {
                    adapter.setList(announcementList)
                }
            },
            { errorMsg ->
                LogUtil.e("AnnouncementDetailActivity", "公告列表加载失败: $errorMsg")
            }
        )
    }

    /**
     * 显示公告详情弹窗
     */
    private fun showAnnouncementDialog(announcement: AnnouncementItem) {
        // A null title falls back to the default heading and null content shows as empty text; any
        // exception from building or showing the dialog is logged and swallowed.
        try {
            AnnouncementDialog(
                this,
                announcement.title ?: "系统公告",
                announcement.content ?: ""
            ) {
                LogUtil.d("AnnouncementDetailActivity", "公告弹窗关闭")
            }.showDialog()
        } catch (e: Exception) {
            LogUtil.e("AnnouncementDetailActivity", "显示公告弹窗异常: ${e.message}")
        }
    }
}
