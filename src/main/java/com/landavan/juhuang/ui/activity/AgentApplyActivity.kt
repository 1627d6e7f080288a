/*
 * Lists agent applications page by page and lets each row open ProcessApplyActivity. Paging state
 * lives in the mediator's pageNum and pageSize. Pull-to-refresh and onResume reset pageNum to 1,
 * load-more increments it, and each request goes through getApplyDetail. Results come back through
 * updateApplyList, which replaces the list on page 1 and appends otherwise, so pageNum must be set
 * before each request.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityAgentApplyBinding
import com.landavan.juhuang.ui.adapter.AgentApplyAdapter
import com.landavan.juhuang.ui.mediator.AgentApplyMediator
import com.landavan.lib_base.model.AskAgentModule
import com.landavan.lib_util.utilcode.util.BarUtils

class AgentApplyActivity : BaseActivity< AgentApplyMediator>() {
    val binding: ActivityAgentApplyBinding by lazy {
        val binding = ActivityAgentApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }
    private lateinit var adapter: AgentApplyAdapter

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.mToolbar.title = "代理申请处理"
        binding.mToolbar.setTitleColor(resources.getColor(R.color.color_333333))

        initView()
        initData()
    }

    /**
     * Reloads from page 1 each time the screen becomes visible again, so the list always restarts
     * from the first page.
     */
    override fun onResume() {
        super.onResume()
        // 重置页码并刷新数据
        mMediator.pageNum = 1
        mMediator?.getApplyDetail()
    }

    private fun initView() {
        // 初始化 adapter
        adapter = AgentApplyAdapter()
        
        with(binding.rvApplyList) {
            layoutManager = LinearLayoutManager(this@AgentApplyActivity)
            adapter = this@AgentApplyActivity.adapter
        }
        
        // 设置处理按钮点击事件
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btnProcess) {
                // The cast assumes every adapter item is an AskAgentModule.ListBean, which holds
                // because only responseData.list is ever put into the adapter.
                val bean = adapter.getItem(position) as AskAgentModule.ListBean
                ProcessApplyActivity.start(context, bean)
            }
        }
    }

    private fun initData() {
        // 初始化数据并调用接口
        mMediator?.getApplyDetail()
        
        // 下拉刷新
        binding.sCards.setOnRefreshListener {
            mMediator.pageNum = 1
            mMediator?.getApplyDetail()
            binding.sCards.isRefreshing = false
        }
        
        // 上拉加载更多
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Advances the page before the request so that updateApplyList appends the result
            // rather than replacing the list.
            mMediator.pageNum++
            mMediator?.getApplyDetail()
        }
    }
    
    /**
     * 更新申请列表
     * @param responseData 接口返回的数据
     */
    fun updateApplyList(responseData: AskAgentModule) {
        // A null list returns early and leaves the load-more state unchanged.
        val list = responseData.list ?: return
        
        if (mMediator.pageNum == 1) {
            // 第一页数据，重置列表
            adapter.setList(list)
        } else {
            // 后续页数据，追加到列表
            adapter.addData(list)
        }
        
        
        // 判断是否还有更多数据
        if (list.size < mMediator.pageSize) {
            // A short page means there are no more rows. With a pageSize of 10, a page of 7 items
            // stops further loading, while 10 items let the next scroll request another page.
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }
    override fun getLayoutId(): Int = R.layout.activity_agent_apply

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AgentApplyActivity::class.java)
            context.startActivity(intent)
        }
    }
}
