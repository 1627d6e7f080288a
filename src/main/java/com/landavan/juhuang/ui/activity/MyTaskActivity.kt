/*
 * Shows a task-progress dashboard and a paged list of task records for one day chosen from the
 * last 31 days. `initialize` builds the lists, wires the listeners, fills the date tabs (setting
 * the selected date to today) and then loads page 1. `loadData` sends the selected date,
 * `currentPage` and `pageSize` to the mediator's `getMyTask`. The success callback rewrites the
 * dashboard text and replaces or appends list rows; the error callback ends the refresh or
 * load-more and rolls the page back. `currentPage` is shared by refresh, load-more and both
 * callbacks, so each callback reads it to tell a first page from a later one.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.DateTabAdapter
import com.landavan.juhuang.adapter.MyTaskAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.DateTabItem
import com.landavan.juhuang.bean.MyTaskItem
import com.landavan.juhuang.databinding.ActivityMyTaskBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 我的任务Activity
 * 任务收益相关页面
 */
class MyTaskActivity : BaseActivity<MVVMMediator>() {

    companion object {
        /**
         * Passes no extras; the screen always opens on today's tab at page 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyTaskActivity::class.java))
        }
    }

    /**
     * The first member to read `binding` inflates the layout and calls `setContentView`.
     */
    private val binding by lazy {
        ActivityMyTaskBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun getLayoutId() = R.layout.activity_my_task

    /**
     * Both adapters are assigned in `initView`; `initListeners` and `setupDateTabs` dereference
     * them, so `initView` must run before them.
     */
    private lateinit var dateTabAdapter: DateTabAdapter
    private lateinit var myTaskAdapter: MyTaskAdapter
    
    // 当前选中的日期
    private var currentSelectedDate = ""
    private var currentSelectedDateDisplay = "今日"
    
    // 当前页码
    private var currentPage = 1
    /**
     * Also the threshold in `handleDataSuccess`: a page shorter than this ends load-more.
     */
    private val pageSize = 10

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * `setupDateTabs` must run before `loadData`; otherwise `currentSelectedDate` is still "" and
     * the first request carries an empty date.
     */
    override fun initialize() {

        binding.mToolbar.setTitle("我的任务")
        initView()
        initListeners()
        setupDateTabs()
        setupRefreshLayout()
        loadData()
    }

    private fun initView() {
        // 更新提示数据
        updateIncomeData(
            currentProgressValue = "最少0个 已开0个",  // 当前进度
            totalEarningsValue = "0人",    // 总收益容进度
            todayYesterdayValue = "共0人达标0人",  // 今昨日累计进度
            directProgressValue = "共0人达标0人",  // 团队进度
            todayTaskTip = "至少满足总直推0人,每人每天成功开0个红包"  // 今日任务提示
        )
        
        // 初始化日期 Tab RecyclerView
        dateTabAdapter = DateTabAdapter()
        binding.rvDateTabs.apply {
            layoutManager = LinearLayoutManager(this@MyTaskActivity, RecyclerView.HORIZONTAL, false)
            adapter = dateTabAdapter
        }
        
        // 初始化任务记录列表
        myTaskAdapter = MyTaskAdapter()
        binding.rvTaskRecordList.apply {
            layoutManager = LinearLayoutManager(this@MyTaskActivity)
            adapter = myTaskAdapter
        }
    }

    private fun initListeners() {
        // 去提现按钮
        binding.btnWithdraw.setOnClickListener {
            LogUtil.d("MyTaskActivity", "点击去提现")
            WithdrawV2Activity.start(this,2)
        }

        
        // 日期 Tab 选择监听
        dateTabAdapter.onDateSelectedListener = { dateItem, _ ->
            LogUtil.d("MyTaskActivity", "选择日期: ${dateItem.displayText}, date: ${dateItem.date}")
            currentSelectedDate = dateItem.date
            currentSelectedDateDisplay = dateItem.displayText
            refreshData()
        }
    }
    
    /**
     * 设置上拉加载、下拉刷新
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true)
        
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d("MyTaskActivity", "下拉刷新")
                refreshData()
            }
            
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.d("MyTaskActivity", "上拉加载更多，当前页: $currentPage")
                // The page is advanced before the request, and `handleDataError` decrements it on
                // failure, so a retry asks for the same page again.
                currentPage++
                loadData()
            }
        })
    }
    
    /**
     * 刷新数据（重置页码）
     */
    private fun refreshData() {
        // Resetting to 1 makes `handleDataSuccess` replace the list instead of appending; the
        // date-tab listener uses this too.
        currentPage = 1
        loadData()
    }

    /**
     * 设置日期 Tab，生成所有需要的日期
     */
    private fun setupDateTabs() {
        val dateList = mutableListOf<DateTabItem>()
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val displayFormat = SimpleDateFormat("M月d日", Locale.getDefault())
        
        // 今日
        val todayDate = dateFormat.format(calendar.time)
        // The third argument marks today as the initially selected tab.
        dateList.add(DateTabItem(todayDate, "今日", true))
        currentSelectedDate = todayDate
        currentSelectedDateDisplay = "今日"
        
        // 昨日
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayDate = dateFormat.format(calendar.time)
        dateList.add(DateTabItem(yesterdayDate, "昨日"))
        
        // 再往前生成29天（总共31天）
        for (i in 2..30) {
            // Stepping back one day at a time lets `Calendar` cross month and year boundaries; 1 +
            // 1 + 29 iterations give 31 tabs.
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val date = dateFormat.format(calendar.time)
            val displayText = displayFormat.format(calendar.time)
            dateList.add(DateTabItem(date, displayText))
        }
        
        dateTabAdapter.setDateList(dateList)
        LogUtil.d("MyTaskActivity", "设置日期Tab，共${dateList.size}项，默认选中: $currentSelectedDate")
    }

    /**
     * 更新收益数据
     * @param currentProgressValue 当前进度（最少X个实时进度）
     * @param totalEarningsValue 总收益容进度（已达标）
     * @param todayYesterdayValue 今昨日累计进度（已达标）
     * @param directProgressValue 直推进度（已达标）
     * @param todayTaskTip 今日任务提示
     */
    private fun updateIncomeData(
        currentProgressValue: String,
        totalEarningsValue: String,
        todayYesterdayValue: String,
        directProgressValue: String,
        todayTaskTip: String
    ) {
        //当前进度（最少0个 已开0个）
        binding.tvTotalEarnings.text = currentProgressValue
        binding.tvTodayProgress.text = totalEarningsValue
        binding.tvYesterdayProgress.text = todayYesterdayValue
        binding.tvDirectProgress.text = directProgressValue
        binding.tvRequireTip.text = todayTaskTip
    }
    
    /**
     * 加载数据
     */
    private fun loadData() {
        // 将日期格式从 yyyy-MM-dd 转换为 yyyyMMdd
        val queryDate = currentSelectedDate.replace("-", "")
        
        // Stripping the dashes turns the stored yyyy-MM-dd value into the eight-digit yyyyMMdd
        // form sent with the request.
        LogUtil.d("MyTaskActivity", "加载我的任务数据 - 日期: $queryDate, 页码: $currentPage")
        
        mMediator?.getMyTask(
            queryDate,
            currentPage,
            pageSize,
            { response ->
                handleDataSuccess(response)
            },
            { errorMsg ->
                handleDataError(errorMsg)
            }
        )
    }
    
    /**
     * 处理数据加载成功
     */
    private fun handleDataSuccess(response: com.landavan.juhuang.bean.MyTaskResponse) {
        LogUtil.d("MyTaskActivity", "我的任务数据加载成功，页码: ${response.page_data.page}, 数据量: ${response.page_data.list.size}")
        
        // 更新仪表盘数据
        val dashboard = response.dashboard
        // The dashboard is rewritten on every successful response, load-more pages included, so it
        // shows the latest server values.
        updateIncomeData(
            currentProgressValue = "最少${dashboard.daily_ads_required}个 已开${dashboard.daily_ads_completed}个",
            totalEarningsValue = "${dashboard.direct_count_completed}人",
            todayYesterdayValue = "共${dashboard.direct_count_completed}人达标${dashboard.direct_task_completed}人",
            directProgressValue = "共${dashboard.commission_task_total}人达标${dashboard.commission_task_completed}人",
            todayTaskTip = "至少满足总直推${dashboard.direct_count_required}人,每人每天成功开${dashboard.sub_ad_count_required}个红包"
        )
        
        // 转换数据并添加到列表
        val taskList = response.page_data.list.map { record ->
            record.toTaskItem()
        }
        
        // `currentPage` is read when the response arrives; page 1 replaces the rows, and any later
        // page appends them.
        if (currentPage == 1) {
            // 第一页，替换数据
            myTaskAdapter.setList(taskList)
            
            // 处理空状态
            if (taskList.isEmpty()) {
                // The empty view is only toggled on page 1; an empty later page leaves the
                // existing rows visible.
                binding.layoutEmpty.root.visibility = android.view.View.VISIBLE
                binding.rvTaskRecordList.visibility = android.view.View.GONE
                binding.layoutEmpty.tvEmptyText.text = "暂无任务记录"
            } else {
                binding.layoutEmpty.root.visibility = android.view.View.GONE
                binding.rvTaskRecordList.visibility = android.view.View.VISIBLE
            }
        } else {
            // 后续页，追加数据
            myTaskAdapter.addData(taskList)
        }
        
        // 检查是否还有更多数据
        val hasMoreData = taskList.size >= pageSize
        
        // For example, 7 rows with `pageSize` 10 disables further load-more, while exactly 10 rows
        // allows another request, which may come back empty.
        if (!hasMoreData) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        
        // 结束刷新
        if (currentPage == 1) {
            binding.refreshLayout.finishRefresh()
        }
    }
    
    /**
     * 处理数据加载失败
     */
    private fun handleDataError(errorMsg: String) {
        LogUtil.e("MyTaskActivity", "我的任务数据加载失败: $errorMsg")
        
        // 结束刷新/加载
        if (currentPage == 1) {
            // A failed page 1 only stops the refresh indicator; the old rows and dashboard stay on
            // screen.
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // 加载失败，恢复页码
            currentPage--
        }
    }
    
    /**
     * 将API返回的记录转换为内部数据模型
     */
    private fun com.landavan.juhuang.bean.MyTaskRecord.toTaskItem(): MyTaskItem {
        // 解析金额：除以10000并保留4位小数
        val formattedAmount = formatAmount(amount)
        
        // Only the amount is transformed; `description` and `end_date` are passed through
        // unchanged.
        return MyTaskItem(
            description,
            formattedAmount,
            end_date,
            true
        )
    }
    
    /**
     * 格式化金额：除以10000，保留4位小数
     */
    private fun formatAmount(amountStr: String?): String {
        // Null or empty amounts show as zero with the same four decimals as real values.
        if (amountStr.isNullOrEmpty()) {
            return "0.0000"
        }
        
        return try {
            // Parsing as `Double` accepts decimal strings; non-numeric text throws and falls to
            // the catch below.
            val amountInt = amountStr.toDouble()
            val amountDecimal = amountInt / 10000.0
            // `Locale.US` forces a dot separator; for example, "123456" / 10000 gives "12.3456".
            String.format(Locale.US, "%.4f", amountDecimal)
        } catch (e: Exception) {
            LogUtil.e("MyTaskActivity", "金额格式化失败: $amountStr, ${e.message}")
            "0.0000"
        }
    }
}
