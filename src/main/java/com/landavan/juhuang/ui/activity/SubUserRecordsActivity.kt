/*
 * Shows a paged list of one sub-user's records for a chosen day, picked from a horizontal strip of
 * date tabs reaching back from today. On startup the sub-user id and name come from the launch
 * intent, the views and adapters are built, the tabs are created with today selected, and the
 * first page is requested. Choosing a tab, pulling to refresh or loading more each goes through
 * loadData, which sends the selected date and currentPage to the mediator. The success and error
 * callbacks then fill the list, show or hide the empty view, and finish the refresh or load-more
 * indicator.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.adapter.DateTabAdapter
import com.landavan.juhuang.adapter.MyTaskAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.DateTabItem
import com.landavan.juhuang.bean.MyTaskItem
import com.landavan.juhuang.bean.MyTaskRecord
import com.landavan.juhuang.bean.SubUserRecordsResponse
import com.landavan.juhuang.databinding.ActivitySubUserRecordsBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.LogUtil
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 下级收益明细页面
 * 按日期切换，分页加载下级用户的收益记录
 */
class SubUserRecordsActivity : BaseActivity<MVVMMediator>() {

    companion object {
        private const val EXTRA_SUB_USER_ID = "sub_user_id"
        private const val EXTRA_SUB_USER_NAME = "sub_user_name"

        /**
         * Both extras are read back in initialize; a caller that skips this and omits the id
         * leaves subUserId at 0, so loadData sends no request.
         */
        fun start(context: Context, subUserId: Long, subUserName: String) {
            val intent = Intent(context, SubUserRecordsActivity::class.java)
            intent.putExtra(EXTRA_SUB_USER_ID, subUserId)
            intent.putExtra(EXTRA_SUB_USER_NAME, subUserName)
            context.startActivity(intent)
        }
    }

    /**
     * Inflating and calling setContentView happen on first access, which is the toolbar title line
     * in initialize.
     */
    private val binding by lazy {
        ActivitySubUserRecordsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private lateinit var dateTabAdapter: DateTabAdapter
    private lateinit var recordAdapter: MyTaskAdapter

    private var subUserId: Long = 0
    private var subUserName: String = ""
    /**
     * Holds yyyy-MM-dd text; setupDateTabs sets it to today before the first loadData, and tab
     * clicks replace it.
     */
    private var currentSelectedDate: String = ""
    private var currentSelectedDateDisplay: String = "今日"
    /**
     * One-based page number; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private var currentPage: Int = 1
    private val pageSize: Int = 10

    override fun initStatusBar() {
        super.initStatusBar()
        com.landavan.lib_util.utilcode.util.BarUtils.transparentStatusBar(this)
    }

    /**
     * The order matters: initView must create the lateinit adapters before initListeners and
     * setupDateTabs use them, and setupDateTabs must set the date before loadData reads it.
     */
    override fun initialize() {
        subUserId = intent.getLongExtra(EXTRA_SUB_USER_ID, 0)
        subUserName = intent.getStringExtra(EXTRA_SUB_USER_NAME) ?: ""

        binding.mToolbar.title = if (subUserName.isNotEmpty()) "${subUserName}的收益明细" else "收益明细"

        initView()
        initListeners()
        setupDateTabs()
        setupRefreshLayout()
        loadData()
    }

    override fun getLayoutId(): Int {
        return com.landavan.juhuang.R.layout.activity_sub_user_records
    }

    private fun initView() {
        dateTabAdapter = DateTabAdapter()
        binding.rvDateTabs.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvDateTabs.adapter = dateTabAdapter

        recordAdapter = MyTaskAdapter()
        binding.rvRecordList.layoutManager = LinearLayoutManager(this)
        binding.rvRecordList.adapter = recordAdapter
    }

    private fun initListeners() {
        dateTabAdapter.onDateSelectedListener = { dateItem, _ ->
            LogUtil.d("SubUserRecordsActivity", "选择日期: ${dateItem.displayText}, date: ${dateItem.date}")
            currentSelectedDate = dateItem.date
            currentSelectedDateDisplay = dateItem.displayText
            refreshData()
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d("SubUserRecordsActivity", "下拉刷新")
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.d("SubUserRecordsActivity", "上拉加载更多，当前页: $currentPage")
                // The increment happens before the request, so loadData asks for the next page;
                // handleDataError undoes it on failure.
                currentPage++
                loadData()
            }
        })
    }

    /**
     * Resetting to page 1 makes handleDataSuccess replace the list instead of appending to it.
     */
    private fun refreshData() {
        currentPage = 1
        loadData()
    }

    /**
     * Builds 31 tabs: today, yesterday, and 29 more days from the loop, newest first, each holding
     * an API date and a display label.
     */
    private fun setupDateTabs() {
        val dateList = mutableListOf<DateTabItem>()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val displayFormat = SimpleDateFormat("M月d日", Locale.getDefault())

        val today = dateFormat.format(calendar.time)
        dateList.add(DateTabItem(today, "今日", isSelected = true))
        currentSelectedDate = today
        currentSelectedDateDisplay = "今日"

        calendar.add(Calendar.DAY_OF_MONTH, -1)
        dateList.add(DateTabItem(dateFormat.format(calendar.time), "昨日"))

        // Each pass moves the shared calendar back one more day, so i = 2 is two days ago and i =
        // 30 is thirty days ago, labelled in month-day form.
        for (i in 2..30) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            dateList.add(DateTabItem(dateFormat.format(calendar.time), displayFormat.format(calendar.time)))
        }

        dateTabAdapter.setDateList(dateList)
        LogUtil.d("SubUserRecordsActivity", "设置日期Tab，共${dateList.size}项，默认选中: $currentSelectedDate")
    }

    private fun loadData() {
        // With no valid id, only the refresh indicator is stopped and nothing is requested.
        if (subUserId <= 0) {
            LogUtil.e("SubUserRecordsActivity", "subUserId 无效: $subUserId")
            binding.refreshLayout.finishRefresh()
            return
        }

        // Removes the dashes so the request gets yyyyMMdd, for example 2023-01-05 becomes
        // 20230105.
        val dateForApi = currentSelectedDate.replace("-", "")
        LogUtil.d("SubUserRecordsActivity", "加载下级收益明细 - userId: $subUserId, 日期: $dateForApi, 页码: $currentPage")

        // With a null mediator no request is sent and neither callback runs.
        mMediator?.getSubUserRecords(
            subUserId = subUserId,
            date = dateForApi,
            page = currentPage,
            limit = pageSize,
            onSuccess = { response -> handleDataSuccess(response) },
            onError = { errorMsg -> handleDataError(errorMsg) }
        )
    }

    private fun handleDataSuccess(response: SubUserRecordsResponse) {
        LogUtil.d("SubUserRecordsActivity", "收益明细加载成功，页码: ${response.page}, 数据量: ${response.list.size}")

        val newItems = response.list.map { record -> toRecordItem(record) }

        // Page 1 replaces the whole list and switches between the list and the empty view; later
        // pages only append.
        if (currentPage == 1) {
            recordAdapter.setList(newItems)
            if (newItems.isEmpty()) {
                binding.layoutEmpty.root.visibility = android.view.View.VISIBLE
                binding.rvRecordList.visibility = android.view.View.GONE
                binding.layoutEmpty.tvEmptyText.text = "暂无收益记录"
            } else {
                binding.layoutEmpty.root.visibility = android.view.View.GONE
                binding.rvRecordList.visibility = android.view.View.VISIBLE
            }
        } else {
            recordAdapter.addData(newItems)
        }

        // With pageSize 10, a page of 10 items keeps load-more enabled, while a page of 7 shows
        // the no-more-data footer; an exact final page of 10 leads to one more request that
        // returns nothing.
        val hasMore = newItems.size >= pageSize  // 根据返回条数判断是否还有更多
        if (hasMore) {
            binding.refreshLayout.finishLoadMore()
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

        if (currentPage == 1) {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun handleDataError(errorMsg: String) {
        LogUtil.e("SubUserRecordsActivity", "收益明细加载失败: $errorMsg")
        // A failed first page ends the refresh as failed; a failed later page ends load-more as
        // failed and steps currentPage back, so the next load-more asks for the same page again.
        if (currentPage == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            currentPage--
        }
    }

    /**
     * Each record is shown as a finished item, with its description as title, end_date as time and
     * a scaled amount.
     */
    private fun toRecordItem(record: MyTaskRecord): MyTaskItem {
        val amount = formatAmount(record.amount)
        return MyTaskItem(
            title = record.description,
            coinAmount = amount,
            time = record.end_date,
            isDone = true
        )
    }

    /**
     * Divides the raw value by 10000 and keeps four decimals, so "12345" gives "1.2345"; Locale.US
     * forces a dot separator, and null, empty or unparsable input gives "0.0000".
     */
    private fun formatAmount(amount: String?): String {
        if (amount.isNullOrEmpty()) return "0.0000"
        return try {
            val doubleValue = amount.toDouble()
            val dollarValue = doubleValue / 10000.0
            String.format(Locale.US, "%.4f", dollarValue)
        } catch (e: Exception) {
            LogUtil.e("SubUserRecordsActivity", "金额格式化失败: $amount, ${e.message}")
            "0.0000"
        }
    }
}
