/*
 * Shows the paged list of withdraw records. Loading goes through the mediator's getWithdrawList,
 * with true on start and on pull-to-refresh and false for the adapter's load-more. Results arrive
 * in onLoadSuccess or onLoadError, which update the list, the empty hint, the refresh spinner and
 * the load-more state.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.WithdrawDetailsAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityWithdrawDetailsBinding
import com.landavan.juhuang.model.WithdrawDetailsListResponse
import com.landavan.juhuang.ui.mediator.WithdrawDetailsMediator
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils

class WithdrawDetailsActivity : BaseActivity<WithdrawDetailsMediator>() {
    /**
     * The lazy block calls setContentView on first access, and bindContentView repeats it with the
     * same root, so the layout is set whichever of the two runs first.
     */
    val binding by lazy {
        ActivityWithdrawDetailsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private lateinit var mAdapter: WithdrawDetailsAdapter

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun bindContentView() {
        setContentView(binding.root)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw_details
    }

    /**
     * initView must run before initListeners, because mAdapter is lateinit and reading its
     * loadMoreModule before it is assigned would throw.
     */
    override fun initialize() {
        binding.mToolbar.setTitle("提现明细")
        binding.mToolbar.setTitleColor(resources.getColor(R.color.color_333333))
        initView()
        initData()
        initListeners()
    }

    private fun initView() {
        // 设置adapter
        mAdapter = WithdrawDetailsAdapter()
        binding.mRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    private fun initData() {
        mMediator?.getWithdrawList(true)
    }

    private fun initListeners() {
        // 下拉刷新
        binding.mRefreshLayout.setOnRefreshListener {
            mMediator?.getWithdrawList(true)
        }

        // 上拉加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            mMediator?.getWithdrawList(false)
        }
    }

    /**
     * A refresh replaces the whole list and shows the empty hint only for an empty page; a
     * load-more page is appended and leaves the hint unchanged.
     */
    fun onLoadSuccess(response: WithdrawDetailsListResponse, isRefresh: Boolean) {
        binding.mRefreshLayout.isRefreshing = false

        val list = response.list
        if (isRefresh) {
            if (list.isEmpty()) {
                binding.tvZanwu.visibility = View.VISIBLE
            } else {
                binding.tvZanwu.visibility = View.GONE
            }
            mAdapter.setList(list)
        } else {
            mAdapter.addData(list)
        }

        // 判断是否还有更多数据
        if (list.size < 10) {
            // A page with fewer than 10 items counts as the last one. For example, 7 items end
            // loading, while exactly 10 keep load-more on, so a final full page leads to one more
            // request that comes back short.
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Stops the refresh spinner and marks load-more as failed before showing the message.
     */
    fun onLoadError(message: String) {
        binding.mRefreshLayout.isRefreshing = false
        mAdapter.loadMoreModule.loadMoreFail()
        ToastUtils.showShort(message)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawDetailsActivity::class.java))
        }
    }
}
