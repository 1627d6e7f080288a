/*
 * Shows a paged list of exchange records with pull-to-refresh and load-more. Gestures and the
 * first load call the mediator's loadRecords with a refresh flag. updateRecords and
 * handleLoadError then fill the adapter, set the empty view and close the matching refresh or
 * load-more state. The activity and the mediator share pageSize and pageNum, and a failed
 * load-more steps pageNum back.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.MarketingExchangeRecordAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityMarketingExchangeRecordsBinding
import com.landavan.juhuang.model.MarketingExchangeOrder
import com.landavan.juhuang.ui.mediator.MarketingExchangeMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MarketingExchangeRecordsActivity : BaseActivity<MarketingExchangeMediator>() {

    val binding: ActivityMarketingExchangeRecordsBinding by lazy {
        ActivityMarketingExchangeRecordsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Set only in initialize(), so updateRecords and handleLoadError must not run before it.
     */
    private lateinit var adapter: MarketingExchangeRecordAdapter

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun getLayoutId(): Int = R.layout.activity_marketing_exchange_records

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        LogUtil.d(MARKETING_LOG_TAG, "兑换记录页面初始化")
        binding.mToolbar.setTitle("兑换记录")

        adapter = MarketingExchangeRecordAdapter()
        binding.rvRecords.layoutManager = LinearLayoutManager(this)
        binding.rvRecords.adapter = adapter

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // A refresh passes true and a load-more passes false, which picks the replace or
            // append path below.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator?.loadRecords(true)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator?.loadRecords(false)
            }
        })

        // The first load counts as a refresh, so the list is replaced and the empty view updated.
        mMediator?.loadRecords(true)
    }

    /**
     * 数据加载成功后更新列表
     */
    fun updateRecords(data: List<MarketingExchangeOrder>, isRefresh: Boolean, total: Int) {
        LogUtil.d(MARKETING_LOG_TAG, "兑换记录加载完成: isRefresh=$isRefresh, loaded=${data.size}, total=$total, adapterSize=${adapter.data.size}")
        // A refresh replaces the rows and sets the empty view from the new data. Load-more only
        // appends and leaves the empty view as it was.
        if (isRefresh) {
            adapter.setList(data)
            binding.refreshLayout.finishRefresh()
            binding.tvEmpty.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        } else {
            adapter.addData(data)
            binding.refreshLayout.finishLoadMore()
        }

        // 更新总记录数
        binding.tvRecordCount.text = "共${total}条记录"

        // Falls back to 20 when there is no mediator.
        val pageSize = mMediator?.pageSize ?: 20
        // With pageSize 20 and total 45, a page of 20 that leaves 40 rows keeps loading. A page of
        // 5 ends it, and so does any short page, even while rows < total.
        val hasMore = data.size >= pageSize && adapter.data.size < total
        binding.refreshLayout.let {
            // This only turns load-more off and never turns it back on.
            if (!hasMore) it.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 数据加载失败后的处理
     */
    fun handleLoadError(isRefresh: Boolean) {
        LogUtil.e(MARKETING_LOG_TAG, "兑换记录加载失败: isRefresh=$isRefresh")
        if (isRefresh) {
            // The empty view shows only if no earlier rows remain after the failure.
            binding.refreshLayout.finishRefresh(false)
            binding.tvEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // 回退页码
            mMediator?.let { it.pageNum = (it.pageNum - 1).coerceAtLeast(1) }
        }
    }

    companion object {
        /**
         * Shared by the success and the failure log lines.
         */
        private const val MARKETING_LOG_TAG = "MarketingLottery"

        fun start(context: Context) {
            context.startActivity(Intent(context, MarketingExchangeRecordsActivity::class.java))
        }
    }
}
