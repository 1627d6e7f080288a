/*
 * Shows a two-column grid of exchangeable products under the account's coin balance, with the list
 * and balance loaded through the mediator. initialize sets up the list, the click actions and the
 * balance observer, then requests the dashboard and the first page. Pull-to-refresh, becoming
 * visible again and the retry button all reload from the first page, and load-more asks for the
 * next one. Page results arrive through the public updateProducts, and failures through
 * handleProductError. These two methods end the refresh or load-more animation, toggle the
 * empty/error overlay and decide when paging stops.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.MarketingProductAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.databinding.FragmentMarketingExchangeBinding
import com.landavan.juhuang.model.MarketingProduct
import com.landavan.juhuang.ui.activity.MarketingExchangeActivity
import com.landavan.juhuang.ui.activity.MarketingExchangeRecordsActivity
import com.landavan.juhuang.ui.activity.MarketingProductDetailActivity
import com.landavan.juhuang.ui.mediator.MarketingExchangeMediator
import com.landavan.juhuang.utils.NumberFormatUtils
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_util.LogUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 营销礼品兑换主页面
 */
class MarketingExchangeFragment : BaseFragment<MarketingExchangeMediator>() {

    companion object {
        private const val MARKETING_LOG_TAG = "MarketingLottery"
    }

    /**
     * Built lazily from view!!, so it may only be read once the fragment's view exists; earlier
     * access throws.
     */
    val binding by bindingView { FragmentMarketingExchangeBinding.bind(view!!) }

    private lateinit var adapter: MarketingProductAdapter

    override fun getLayoutId(): Int = R.layout.fragment_marketing_exchange

    override fun initialize() {
        LogUtil.d(MARKETING_LOG_TAG, "营销兑换页面初始化")
        binding.mToolbar.setTitle("兑换")
        (activity as? MarketingExchangeActivity)?.let {
            binding.mToolbar.setBackIcon(R.mipmap.iv_back_widget)
        }
        initList()
        initActions()
        observeBalance()
        mMediator?.getAccountDashboard()
        mMediator?.loadProducts(true)
    }

    private fun observeBalance() {
        mMediator?.accountDashboardData?.observe(this) { response ->
            if (response.isSuccess) {
                // Only successful responses update the text, so a failed dashboard call leaves the
                // last shown balance in place.
                binding.tvCoinAmount.text = NumberFormatUtils.formatNumber(response.data.balance)
            }
        }
    }

    private fun initList() {
        adapter = MarketingProductAdapter()
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProducts.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val product = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            MarketingProductDetailActivity.start(requireContext(), product.id)
        }

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mMediator?.getAccountDashboard()
                mMediator?.loadProducts(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mMediator?.loadProducts(false)
            }
        })
    }

    private fun initActions() {
        binding.tvRecords.setOnClickListener {
            MarketingExchangeRecordsActivity.start(requireContext()) }

        binding.tvRetry.setOnClickListener {
            hideState()
            mMediator?.loadProducts(true)
        }
    }

    fun updateProducts(data: List<MarketingProduct>, isRefresh: Boolean, total: Int) {
        LogUtil.d(
            MARKETING_LOG_TAG,
            "营销兑换商品列表更新: isRefresh=$isRefresh, loaded=${data.size}, total=$total, adapterSize=${adapter.data.size}"
        )
        if (isRefresh) {
            adapter.setList(data)
            binding.refreshLayout.finishRefresh()
            // An empty first page shows the overlay without a retry button, because nothing
            // failed.
            if (data.isEmpty()) {
                showState("暂无可兑换商品", false)
            } else {
                hideState()
            }
        } else {
            // Load-more appends to what is already shown, and the overlay is left as it is.
            adapter.addData(data)
            binding.refreshLayout.finishLoadMore()
        }
        binding.tvProductCount.text = "共${total}件商品"
        // Paging stops when a page is short or everything is shown. If the mediator is null the
        // page size is taken as 20. Example: total 45 gives pages of 20, 20 and 5, and the 5 < 20
        // stops it. With total 40, the second full page brings the adapter to 40 >= 40, which
        // stops it too.
        if (data.size < (mMediator?.pageSize ?: 20) || adapter.data.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    fun handleProductError(isRefresh: Boolean) {
        LogUtil.e(MARKETING_LOG_TAG, "营销兑换商品列表加载失败: isRefresh=$isRefresh")
        if (isRefresh) {
            binding.refreshLayout.finishRefresh(false)
            // The error overlay with retry appears only when nothing is displayed, so a failed
            // refresh keeps the previous list visible.
            if (adapter.data.isEmpty()) {
                showState("加载失败，请检查网络", true)
            }
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // This steps the mediator's pageNum back by one but never below 1, so 3 becomes 2 and
            // 1 stays 1.
            mMediator?.let { it.pageNum = (it.pageNum - 1).coerceAtLeast(1) }
        }
    }

    private fun showState(text: String, retry: Boolean) {
        binding.layoutState.visibility = View.VISIBLE
        binding.tvState.text = text
        binding.tvRetry.visibility = if (retry) View.VISIBLE else View.GONE
    }

    private fun hideState() {
        binding.layoutState.visibility = View.GONE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // isAdded stops the reload when the fragment is detached, which would leave mediator calls
        // and binding access without a view.
        if (!hidden && isAdded) {
            LogUtil.d(MARKETING_LOG_TAG, "营销兑换页面重新可见，刷新余额与商品")
            mMediator?.getAccountDashboard()
            mMediator?.loadProducts(true)
        }
    }
}
