/*
 * Shows a promotion income screen with a summary header and a paged list filtered by four tabs.
 * The activity builds the views, then asks the mediator for the overview and the first page of
 * details. The mediator's pageNum and currentIncomeType are the shared state: tab selection resets
 * and sets them, and load-more advances pageNum. updateIncomeOverview and updateIncomeList render
 * the data handed to them, and isRefresh decides whether the list is replaced or appended.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.IncomeDetailAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.databinding.ActivityIncomeDetailBinding
import com.landavan.juhuang.model.IncomeDetailBean
import com.landavan.juhuang.model.IncomeOverviewBean
import com.landavan.juhuang.ui.mediator.IncomeDetailMediator
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.landavan.lib_widget.stateview.StateView

/**
 * 收益明细页，数据加载委托给Mediator
 */
class IncomeDetailActivity : BaseActivity<IncomeDetailMediator>() {

    /**
     * The first access inflates the layout and calls setContentView, so the first use of binding
     * in initialize also installs the content view.
     */
    val binding by lazy {
        ActivityIncomeDetailBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private lateinit var adapter: IncomeDetailAdapter
    private lateinit var mStateView: StateView

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.mToolbar.setTitle("推广收益明细")
        binding.mToolbar.setTitleColor(resources.getColor(R.color.color_333333))

        initView()
        initData()
        initListeners()
    }

    private fun initView() {
        mStateView = StateView(this)
        binding.flContainer.addView(mStateView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))
        // The state view covers the whole container but starts hidden; it is shown only when a
        // refresh returns no items.
        mStateView.setGoneState()

        adapter = IncomeDetailAdapter()
        binding.rvIncomeDetail.layoutManager = LinearLayoutManager(this)
        binding.rvIncomeDetail.adapter = adapter

        // pageNum is advanced before the fetch so the mediator requests the next page; with a null
        // mediator nothing is requested.
        adapter.loadMoreModule.setOnLoadMoreListener {
            mMediator?.let { it.pageNum++ }
            mMediator?.getIncomeDetails()
        }

        // 初始化Tab
        binding.tabIncomeType.apply {
            // Tabs are cleared first so exactly four exist, and their positions 0 to 3 become
            // currentIncomeType.
            removeAllTabs()
            addTab(newTab().setText("全部"))
            addTab(newTab().setText("激活奖励"))
            addTab(newTab().setText("广告收益"))
            addTab(newTab().setText("团队收益"))

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Switching tabs restarts from page 1 so the new filter's list begins fresh;
                    // reselecting the current tab does nothing.
                    mMediator?.pageNum = 1
                    mMediator?.currentIncomeType = tab?.position ?: 0
                    mMediator?.getIncomeDetails()
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun initData() {
        // Both requests start together; this code does not order their replies.
        mMediator?.getIncomeOverview()
        mMediator?.getIncomeDetails()
    }

    private fun initListeners() {
        binding.cardWithdraw.setOnClickListener {
            WithdrawActivity.start(this)
        }

        binding.tvMonth.setOnClickListener {
            ToastUtils.showShort("选择月份")
        }
    }

    /**
     * 更新收益概览
     */
    fun updateIncomeOverview(data: IncomeOverviewBean) {
        binding.apply {
            tvIncomeAmount.text = data.totalCoins.toString()
            // Formatted to two decimals in the default locale, e.g. totalYuan 3.5 shows "≈ ¥3.50
            // 人民币".
            tvIncomeYuan.text = "≈ ¥${String.format("%.2f", data.totalYuan)} 人民币"
            tvIncomeCount.text = "共${data.totalCount}笔收益"
            tvExchangeRule.text = "金币兑换比例: ${data.exchangeRate}金币 = 1元人民币"
            tvMonth.text = data.month
        }
    }

    /**
     * 更新收益列表
     */
    fun updateIncomeList(data: List<IncomeDetailBean>, isRefresh: Boolean) {
        // A refresh replaces all rows and toggles the empty state; otherwise rows are appended and
        // the state view is left as is.
        if (isRefresh) {
            adapter.setList(data)
            if (data.isEmpty()) {
                mStateView.setEmptyState(getString(R.string.widget_empty_data))
            } else {
                mStateView.setGoneState()
            }
        } else {
            adapter.addData(data)
        }

        // A page shorter than pageSize (20 if the mediator is null) ends paging, e.g. 7 of 20
        // items; a full page of 20 keeps load-more enabled.
        if (data.size < (mMediator?.pageSize ?: 20)) {
            adapter.loadMoreModule.loadMoreEnd(false)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_income_detail
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, IncomeDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
