/*
 * Lists the user's trade orders page by page and lets one be sold after confirmation. `loadData()`
 * requests page `pageNum` with `pageSize` 10. It maps each `JiaoModule.ListBean` to an
 * `ExchangeRecordBean` and replaces or appends the adapter data, depending on whether the page is
 * the first. `pageNum` is shared state: pull-to-refresh resets it to 1, load-more increments it
 * before the request, and a failed later page decrements it back. The sell button opens
 * `SellConfirmDialog`. Confirming calls `sellTrade`, which on success reloads from page 1 so the
 * new status shows.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ExchangeRecordAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.JiaoModule
import com.landavan.juhuang.databinding.ActivityLogoffgroupBinding
import com.landavan.juhuang.model.ExchangeRecordBean
import com.landavan.juhuang.model.MaiModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.dialog.SellConfirmDialog
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class LogOffGroupActivity : BaseActivity<MVVMLoginediator>() {

    // 首次访问时创建绑定并设置为内容视图
    val binding: ActivityLogoffgroupBinding by lazy {
        ActivityLogoffgroupBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getLayoutId() = R.layout.activity_logoffgroup

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LogOffGroupActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var pageNum = 1
    private val pageSize = 10
    private lateinit var adapter: ExchangeRecordAdapter

    override fun initialize() {
        binding.mToolbar.setTitle(R.string.exchange_records_title)
        
        // 初始化RecyclerView
        initRecyclerView()
        
        // 初始化刷新
        initRefreshLayout()
        
        // 加载数据
        loadData()
    }

    private fun initRecyclerView() {
        adapter = ExchangeRecordAdapter()
        binding.rvExchangeRecords.layoutManager = LinearLayoutManager(this)
        binding.rvExchangeRecords.adapter = adapter
        
        // `position` indexes `adapter.data` directly. The status compared is the converted label,
        // the one `convertToExchangeRecordBean` gives to COMPLETED_SELL orders, so rows already
        // sold ignore the sell button.
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position] as ExchangeRecordBean
            if (view.id == R.id.btnSell && bean.status != "已卖出") {
                showSellConfirmDialog(bean.orderNumber)
            }
        }
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                loadData()
            }
        })
    }

    private fun loadData() {
        BizModel().getTradeAll(pageNum, pageSize, null)
            .subscribe(object : RxObserver<GankBaseBean<JiaoModule>>() {
                override fun onSuccess(data: GankBaseBean<JiaoModule>) {
                    if (data.isSuccess && data.data != null) {
                        val listData = data.data.list ?: emptyList()
                        // 转换数据
                        val records = listData.map { convertToExchangeRecordBean(it) }
                        
                        // 处理刷新和加载更多
                        if (listData.size < pageSize) {
                            // A page shorter than `pageSize` marks the end; for example, 7 rows
                            // with size 10. This also applies on page 1, so a short first page
                            // stops load-more at once.
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // Page 1 comes from a refresh, a first load or a post-sell reload, and
                        // replaces the list. Later pages append.
                        if (pageNum == 1) {
                            adapter.setList(records)
                            binding.refreshLayout.finishRefresh()
                        } else {
                            adapter.addData(records)
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        if (pageNum == 1) {
                            adapter.setList(emptyList())
                            binding.refreshLayout.finishRefresh(false)
                        } else {
                            binding.refreshLayout.finishLoadMore(false)
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again. For example, a failure on page 3 sets `pageNum`
                            // back to 2, and the retry requests 3.
                            pageNum--
                        }
                        ToastUtils.showShort(data.message ?: "加载失败")
                    }
                }

                override fun onError(e: Throwable) {
                    // Mirrors the unsuccessful-response branch above. A failed first page empties
                    // the list, and a failed later page rolls `pageNum` back.
                    if (pageNum == 1) {
                        adapter.setList(emptyList())
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                        pageNum--
                    }
                    ToastUtils.showShort("加载失败：${e.message}")
                }
            })
    }

    /**
     * Missing statistics count as 0. For example, EXECUTED 3 with `split_count` 5 gives "3/5".
     * SOLD 1 plus MANUAL_SOLD 2 gives "3/5" for sold.
     */
    private fun convertToExchangeRecordBean(listBean: JiaoModule.ListBean): ExchangeRecordBean {
        val order = listBean
        val stats = order.statistics
        
        val buyReady = "${stats?.getEXECUTED() ?: 0}/${order.split_count}"
        val sold = "${(stats?.getSOLD() ?: 0) + (stats?.getMANUAL_SOLD() ?: 0)}/${order.split_count}"
        
        // 状态转换
        val statusText = when (order.status) {
            "COMPLETED_SELL" -> "已卖出"
            "CANCELLED" -> "已取消"
            else -> "进行中"
        }
        
        // 时间转换
        val soldTime = order.sold_time_at
        // The sell time is shown only for COMPLETED_SELL orders with a non-blank `sold_time_at`.
        // Otherwise `created_at` is used, then an empty string.
        val displayTime = soldTime.takeIf {
            order.status == "COMPLETED_SELL" && !it.isNullOrBlank()
        } ?: order.created_at ?: ""
        
        // Null prices and amounts default to "0", and a null order id becomes "". The last
        // argument is the same fixed label for every record.
        return ExchangeRecordBean(
            order.order_id ?: "",
            statusText,
            buyReady,
            sold,
            order.buy_avg_price ?: "0",
            order.sell_avg_price ?: "0",
            order.pre_amount ?: "0",
            order.sell_profit_multiple ?: "0",
            displayTime,
            "买入"
        )
    }

    private fun showSellConfirmDialog(orderNumber: String) {
        SellConfirmDialog(
            this,
            { sellTrade(orderNumber) },
            { ToastUtils.showShort("已取消卖出") }
        ).show()
    }

    private fun sellTrade(parentOrderId: String) {
        // Both the success and the error callbacks hide this dialog, so it never stays up after
        // the request ends.
        showLoadingDialog()
        BizModel().sellTrade(parentOrderId)
            .subscribe(object : RxObserver<GankBaseBean<MaiModule>>() {
                override fun onSuccess(data: GankBaseBean<MaiModule>) {
                    hideLoadingDialog()
                    // Success needs both the outer response flag and the inner sell result's own
                    // `isSuccess`. A successful envelope with a failed sell goes to the failure
                    // toast.
                    if (data.isSuccess && data.data != null && data.data.isSuccess) {
                        ToastUtils.showShort("卖出成果获得${data.data.user_get}金币")
                        // 刷新列表
                        pageNum = 1
                        loadData()
                    } else {
                        ToastUtils.showShort(data.message ?: "卖出失败")
                    }
                }

                override fun onError(e: Throwable) {
                    hideLoadingDialog()
                    ToastUtils.showShort("卖出失败：${e.message}")
                }
            })
    }
}
