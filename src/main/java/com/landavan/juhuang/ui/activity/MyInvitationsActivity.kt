/*
 * Displays invitation statistics and a paged list of invitation records. The first load and
 * pull-to-refresh call getInvitationList(true). Both the adapter's load-more module and the
 * refresh layout's load-more callback call getInvitationList(false). updateInvitationData takes
 * each result, fills the counters, and either replaces the list (refresh) or appends to it (load
 * more). A StateView overlay shows the empty message when a refresh returns nothing.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.InvitationRecordAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMyInvitationsBinding
import com.landavan.juhuang.model.InvitationRecord
import com.landavan.juhuang.model.InvitationStatsBean
import com.landavan.juhuang.ui.mediator.MyInvitationsMediator
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_widget.stateview.StateView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MyInvitationsActivity : BaseActivity<MyInvitationsMediator>(),
    View.OnClickListener,
    OnRefreshLoadMoreListener {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, MyInvitationsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The first access inflates the layout and calls setContentView.
     */
    private val binding by lazy {
        ActivityMyInvitationsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private lateinit var adapter: InvitationRecordAdapter
    private lateinit var mStateView: StateView
    /**
     * Supplies the mediator instance used as mMediator.
     */
    override fun initMediator() = MyInvitationsMediator()

    override fun initStatusBar() {
        super.initStatusBar()

        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.mToolbar.setTitle("我的邀请")

        // 初始化状态视图
        initStateView()

        // 设置RecyclerView
        setupRecyclerView()

        // 设置刷新和加载更多监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // 设置点击监听
        binding.btnInvite.setOnClickListener(this)

        // true asks for the first page, so the list is replaced when the data arrives.
        mMediator.getInvitationList(true)
    }

    private fun initStateView() {
        // The StateView is added over the container at full size and starts hidden, so the list
        // shows until a refresh reports no records.
        mStateView = StateView(this)
        binding.flContainer.addView(
            mStateView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        mStateView.setGoneState()
    }

    private fun setupRecyclerView() {
        adapter = InvitationRecordAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyInvitationsActivity)
            adapter = this@MyInvitationsActivity.adapter
        }

        // 设置加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // A load-more from the adapter asks for the next page.
            mMediator.getInvitationList(false)
        }
    }

    /**
     * Update invitation statistics with API data
     * @param stats Invitation statistics from API
     */
    fun updateInvitationData(
        stats: InvitationStatsBean,
        records: List<InvitationRecord>,
        total: Int,
        isRefresh: Boolean
    ) {
        // Update totalInvitations TextView
        binding.tvInviteCount.text = stats.totalInvitations.toString()
        // The coin total comes from the new-user data read through JsonUtils, not from stats.
        val newUser = JsonUtils.getNewUser()
        binding.tvCoinCount.text = newUser.more.rewardAll.toString()
        binding.tvRecordCount.text = "共" + total + "条记录"

        // Update RecyclerView with records
        if (isRefresh) {
            // A refresh replaces the rows, shows the empty state when none came back, and ends the
            // refresh animation.
            adapter.setList(records)
            if (records.isEmpty()) {
                mStateView.setEmptyState("暂无邀请记录")
            } else {
                mStateView.setGoneState()
            }
            binding.refreshLayout.finishRefresh()
        } else {
            // Load-more pages are appended. Fewer records than pageSize (for example 4 with a page
            // size of 10) ends further loading; otherwise the module is marked ready for the next
            // page.
            adapter.addData(records)
            if (records.size < mMediator.pageSize) {
                adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnInvite -> {
                // 分享邀请链接
                shareInvitationLink()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mMediator.getInvitationList(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mMediator.getInvitationList(false)

        // Ends the layout's load-more indicator after a fixed 1000 ms delay, whenever the data
        // happens to return.
        refreshLayout.finishLoadMore(1000)
    }

    private fun shareInvitationLink() {
        // The invite button opens ContactInfoActivity.
        ContactInfoActivity.start(this@MyInvitationsActivity)
    }


    override fun getLayoutId() = R.layout.activity_my_invitations
}
