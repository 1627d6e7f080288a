/*
 * Shows the user's exchange records in a paged list with pull-to-refresh and pull-up load-more.
 * Every load path first sets the mediator's pageNum and then asks the mediator for records, so the
 * page to fetch is held only in pageNum. Each request is expected to end in updateExchangeList,
 * which replaces or appends rows and closes the matching animation, or in handleLoadError, which
 * closes that animation as failed.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ExchangeRecordItemAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityExchangeHistoryBinding
import com.landavan.juhuang.model.ExchangeRecordItem
import com.landavan.juhuang.ui.mediator.ExchangeHistoryMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 兑换历史记录页面
 * 显示用户的所有兑换记录，支持分页加载
 */
class ExchangeHistoryActivity : BaseActivity<ExchangeHistoryMediator>() {

    /**
     * Launches the page without extras, since nothing in this class reads intent data.
     */
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ExchangeHistoryActivity::class.java))
        }
    }

    /**
     * ViewBinding
     */
    val binding: ActivityExchangeHistoryBinding by lazy {
        // The first access to binding inflates the layout and installs it as the content view, so
        // any early use of binding, including bindContentView, gets a ready view tree.
        val binding = ActivityExchangeHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }

    /**
     * 适配器
     */
    private lateinit var adapter: ExchangeRecordItemAdapter

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int = R.layout.activity_exchange_history

    override fun initialize() {
        // 设置 Toolbar 标题
        binding.mToolbar.setTitle("我的兑换")

        initView()
        initData()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        adapter = ExchangeRecordItemAdapter()
        binding.rvExchangeRecords.layoutManager = LinearLayoutManager(this)
        binding.rvExchangeRecords.adapter = adapter

        // 设置下拉刷新和上拉加载更多
        setupRefreshLayout()
    }

    /**
     * 设置刷新和加载更多
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d("ExchangeHistoryActivity", "下拉刷新")
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.d("ExchangeHistoryActivity", "上拉加载更多，当前页: ${mMediator?.pageNum}")
                loadMore()
            }
        })
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // 重置页码
        mMediator?.pageNum = 1
        // 加载数据
        loadData()
    }

    /**
     * 刷新数据
     */
    private fun refreshData() {
        mMediator?.pageNum = 1
        loadData()
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        // Advances the page before the request, and a null mediator counts as page 1, so the first
        // load-more asks for page 2. handleLoadError undoes this step when the request fails.
        mMediator?.pageNum = (mMediator?.pageNum ?: 1) + 1
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        LogUtil.d("ExchangeHistoryActivity", "加载兑换记录 - 页码: ${mMediator?.pageNum}")

        // 调用 Mediator 的方法请求数据
        mMediator?.getExchangeRecords()
    }

    /**
     * 更新兑换记录列表
     * @param data 兑换记录数据
     * @param isRefresh 是否是刷新操作
     * @param totalCount 总记录数
     */
    fun updateExchangeList(data: List<ExchangeRecordItem>, isRefresh: Boolean, totalCount: Int) {
        if (isRefresh) {
            // Only a refresh replaces all rows and updates the total count and the empty-state
            // view.
            adapter.setList(data)
            binding.tvRecordCount.text = "共${totalCount}条记录"

            // 显示或隐藏空状态
            if (data.isEmpty()) {
                binding.layoutEmpty.root.visibility = View.VISIBLE
                binding.rvExchangeRecords.visibility = View.GONE
            } else {
                binding.layoutEmpty.root.visibility = View.GONE
                binding.rvExchangeRecords.visibility = View.VISIBLE
            }

            binding.refreshLayout.finishRefresh()
        } else {
            // Load-more appends rows and leaves the empty state unchanged.
            adapter.addData(data)
            binding.refreshLayout.finishLoadMore()
        }

        // 判断是否还有更多数据
        val hasMoreData = data.size >= (mMediator?.pageSize ?: 20)
        // A page shorter than pageSize (20 when the mediator is null) is taken as the last one.
        // With pageSize 20, a page of 12 rows turns off further load-more, and an empty refresh
        // does the same.
        if (!hasMoreData) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 处理加载错误
     * @param isRefresh 是否是刷新操作
     */
    fun handleLoadError(isRefresh: Boolean) {
        if (isRefresh) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            // A failed load-more steps pageNum back, for example from 3 to 2, so the next pull
            // retries the same page. A failed refresh leaves pageNum at 1.
            binding.refreshLayout.finishLoadMore(false)
            // 恢复页码
            mMediator?.pageNum = (mMediator?.pageNum ?: 1) - 1
        }
    }
}
