/*
 * Shows an income total and a paged list of income entries, filtered by a date range and a scene
 * tab. Picking a date option or a tab resets pageNum to 1 and calls loadIncomeDetailData, which
 * turns the selected start and end timestamps into day-boundary strings and asks the mediator for
 * the dashboard. The observer on the mediator's incomeDashboardData sets the total, converts the
 * entries and marks the first entry of each day, then replaces the list when pageNum is 1 or
 * appends it otherwise. selectedStartDate, selectedEndDate, currentDateType, currentSceneType and
 * pageNum are the shared state that every request is built from, and the refresh layout's
 * callbacks change pageNum in the same way.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.IncomeDashboardResponse
import com.landavan.juhuang.databinding.ActivityShouyiBinding
import com.landavan.juhuang.model.IncomeDetailBean
import com.landavan.juhuang.model.RevenueStatsBean
import com.landavan.juhuang.ui.mvvm.HomeStarediator
import com.landavan.juhuang.utils.DatePickerHelper
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer

/**
 * 收益页面
 */
class ShouYiActivity : BaseActivity<HomeStarediator>() {

    /**
     * The first read of binding inflates the layout and makes it the content view; the toolbar
     * assignment at the top of initialize is that first read.
     */
    private val binding by lazy {
        ActivityShouyiBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    companion object {
        private const val TAG = "ShouYiActivity"

        /** 启动收益页面 */
        fun start(context: Context) {
            context.startActivity(Intent(context, ShouYiActivity::class.java))
        }
    }

    // 当前选择的日期
    private var selectedStartDate: Long = 0L // 开始日期
    /**
     * Both hold epoch milliseconds, but only their calendar day reaches the request, because
     * convertToAPIFormat overwrites the time of day.
     */
    private var selectedEndDate: Long = 0L   // 结束日期
    
    // 当前选择的日期类型
    private var currentDateType = DateType.TODAY
    
    // 日期类型枚举
    enum class DateType {
        TODAY,           // 今日
        YESTERDAY,       // 昨日
        THIS_WEEK,       // 本周
        THIS_MONTH,      // 本月
        CUSTOM_RANGE     // 自定义范围
    }
    
    // 场景类型枚举
    enum class SceneType(val scene: String) {
        /**
         * The scene string is what loadIncomeDetailData passes to getIncomeDashboard for the
         * selected tab.
         */
        ALL(""),         // 所有类型
        AD("1")          // 广告收益
    }
    
    // 日期格式
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    /**
     * isoFormat is the only formatter used to build request strings, in the shape yyyy-MM-dd
     * HH:mm:ss, and it uses the device's default locale and time zone.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    
    // 收益统计数据
    private var revenueStats = RevenueStatsBean()
    
    // 收益明细列表
    private lateinit var incomeDetailAdapter: IncomeDetailAdapter
    // 当前场景类型
    private var currentSceneType = SceneType.ALL
    
    // 分页参数
    private var pageNum = 1
    /**
     * pageSize also marks the end of the data: a page with fewer items than this, for example 7 of
     * 10, makes the observer show the no-more-data footer.
     */
    private val pageSize = 10
    
    // 定时刷新控制
    private val autoRefreshInterval = 10000L // 10秒间隔
    private var isRefreshing = false

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    override fun initMediator(): HomeStarediator {
        return HomeStarediator()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shouyi
    }

    /**
     * initDatePicker must run before loadIncomeDetailData, because the first request is built from
     * the dates it sets.
     */
    override fun initialize() {
        // 设置标题
        binding.mToolbar.title = "收益"
        
        initDatePicker()
        initListeners()
        initObservers()
        initIncomeDetail()
        initRefreshLayout()
        loadIncomeDetailData()

        startAutoRefresh()
    }

    /**
     * 初始化日期选择器
     */
    private fun initDatePicker() {
        // 设置默认日期为今天
        val today = Calendar.getInstance()
        selectedStartDate = DatePickerHelper.getTodayStartTime()
        // The start and end fall on the same day, so the first request covers today from 00:00:00
        // to 23:59:59.
        selectedEndDate = today.timeInMillis
        updateDateDisplay()
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        // 日期选择按钮点击事件
        binding.btnDatePicker.setOnClickListener {
            showDatePickerDialog()
        }
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Going back to page 1 makes the observer replace the list instead of appending to
                // it.
                pageNum = 1
                loadIncomeDetailData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNum is raised before the request so the observer treats the reply as a later
                // page and appends it.
                pageNum++
                loadIncomeDetailData()
            }

        })
    }

    /**
     * 初始化数据监听
     */
    private fun initObservers() {
        mMediator.incomeDashboardData.observe(this) {
            if (it.isSuccess()) {
                val data = it.data
                if (data != null) {
                    binding.tvTotalRevenue.text = "${data.dashboard.total_amount}元"
                    // The list is converted before the short-page check, but the check reads the
                    // raw response list, whose size matches the converted one.
                    val incomeDetailBeans = convertToIncomeDetailBeansNew(data.page_data.list)

                    if (data.page_data.list.size < pageSize) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Only page 1 replaces the adapter data; every later page is appended after
                    // the rows already shown.
                    updateIncomeDetailList(incomeDetailBeans, pageNum == 1)
                }

            } else if (it.isFailure()) {
                // A failed first page clears the list, so no rows from an earlier range or tab
                // stay on screen.
                if (pageNum == 1) {
                    updateIncomeDetailList(emptyList(), true)
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            // 重置刷新状态
            isRefreshing = false
            // Whatever the result, the refresh or load-more indicator for the current page is
            // closed here, picked by the same pageNum test.
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // A failed later page is requested again on the next load-more.
            if (it.isFailure() && pageNum > 1) {
                pageNum--
            }

        }
    }


    /**
     * 初始化收益明细
     */
    private fun initIncomeDetail() {
        // 创建RecyclerView适配器
        incomeDetailAdapter = IncomeDetailAdapter()
        binding.rvIncomeDetail.adapter = incomeDetailAdapter
        
        // 设置Tab选择监听
        binding.tabIncomeDetail.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // Tab 0 is ALL and tab 1 is AD; a null tab or any other position falls back to
                // ALL.
                val sceneType = when (tab?.position) {
                    0 -> SceneType.ALL
                    1 -> SceneType.AD
                    else -> SceneType.ALL
                }
                currentSceneType = sceneType
                pageNum = 1
                loadIncomeDetailData()
                startAutoRefresh()
            }
            
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // 重复选择时不需要重新加载
            }
            
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // 不需要处理
            }
        })
    }

    /**
     * 显示日期选择对话框
     */
    private fun showDatePickerDialog() {
        // The index of each option must match the when branches below: 0 today through 4 custom
        // range.
        val options = arrayOf(
            "今日",
            "昨日",
            "本周",
            "本月",
            "自定义范围"
        )

        AlertDialog.Builder(this)
            .setTitle("选择日期")
            .setItems(options) { _, which ->
                when (which) {
                    0 -> selectToday()
                    1 -> selectYesterday()
                    2 -> selectThisWeek()
                    3 -> selectThisMonth()
                    4 -> showDateRangePicker()
                }
            }
            .show()
    }

    /**
     * 选择今日
     */
    private fun selectToday() {
        currentDateType = DateType.TODAY
        selectedStartDate = DatePickerHelper.getTodayStartTime()
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 选择昨日
     */
    private fun selectYesterday() {
        currentDateType = DateType.YESTERDAY
        selectedStartDate = DatePickerHelper.getYesterdayStartTime()
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an Int, so start + 86,399,999 is the
        // last millisecond of yesterday.
        selectedEndDate =  DatePickerHelper.getYesterdayStartTime() + 24 * 60 * 60 * 1000 - 1 // 23:59:59
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 选择本周
     */
    private fun selectThisWeek() {
        currentDateType = DateType.THIS_WEEK
        selectedStartDate =  DatePickerHelper.getThisWeekStartTime()
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 选择本月
     */
    private fun selectThisMonth() {
        currentDateType = DateType.THIS_MONTH
        selectedStartDate =  DatePickerHelper.getThisMonthStartTime()
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 显示日期范围选择器
     */
    private fun showDateRangePicker() {
        // The current selection seeds the picker, and the state changes only when the callback
        // returns a new start and end.
        DatePickerHelper.showDateRangePicker(this, selectedStartDate, selectedEndDate) { startDate, endDate ->
            currentDateType = DateType.CUSTOM_RANGE
            selectedStartDate = startDate
            selectedEndDate = endDate
            updateDateDisplay()
            pageNum = 1
            loadIncomeDetailData()
            startAutoRefresh()
        }
    }

    /**
     * 更新日期显示文本
     */
    private fun updateDateDisplay() {
        // The when covers every DateType, so it needs no else branch; only a custom range shows
        // actual dates.
        val displayText = when (currentDateType) {
            DateType.TODAY -> "今日"
            DateType.YESTERDAY -> "昨日"
            DateType.THIS_WEEK -> "本周"
            DateType.THIS_MONTH -> "本月"
            DateType.CUSTOM_RANGE -> DatePickerHelper.formatDateRangeDisplay(selectedStartDate, selectedEndDate)
        }
        binding.tvDateText.text = displayText
    }

    /**
     * 加载收益明细数据
     */
    private fun loadIncomeDetailData() {
        // The start is pinned to 00:00:00 and the end to 23:59:59 of their own days, so whole days
        // are always requested.
        val dateStart = convertToAPIFormat(selectedStartDate, false)
        val dateEnd = convertToAPIFormat(selectedEndDate, true)
        val scene = when (currentSceneType) {
            SceneType.ALL -> ""
            else -> currentSceneType.scene
        }
        // Both the range keyword from getRangeType and the explicit start and end strings are sent
        // with every request.
        mMediator.getIncomeDashboard(getRangeType(), scene, dateStart, dateEnd, pageNum, pageSize)
    }

    /**
     * 停止定时刷新
      */
    private fun stopAutoRefresh() {
        autoRefreshTimer?.cancel()
        autoRefreshTimer = null
    }

    private var autoRefreshTimer: Timer? = null

    private fun startAutoRefresh() {
    }

    /**
     * 将时间戳转换为API需要的ISO格式
     * @param timestamp 时间戳
     * @param isEndDate 是否为结束日期（结束日期设为23:59:59）
     */
    private fun convertToAPIFormat(timestamp: Long, isEndDate: Boolean = false): String {
        val calendar = Calendar.getInstance()
        // The timestamp is read in the default time zone, so the day that gets pinned is the
        // device's local day.
        calendar.timeInMillis = timestamp
        
        if (isEndDate) {
            // 结束日期设为当天23:59:59
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
        } else {
            // 开始日期设为当天00:00:00
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
        }
        
        // Milliseconds are left on the calendar, but the pattern has no field for them. For
        // example, 14:35:20 with isEndDate true gives the same day at 23:59:59.
        return isoFormat.format(calendar.time)
    }

    /**
     * 将API返回的新格式明细数据转换为IncomeDetailBean列表
     */
    private fun convertToIncomeDetailBeansNew(list: List<IncomeDashboardResponse.ListItem>?): List<IncomeDetailBean> {
        val incomeList = ArrayList<IncomeDetailBean>()
        list?.forEach {
            // The day is the part of occ_time before the first space; if there is no space, the
            // whole string is used.
            val time = it.occ_time.substringBefore(" ")
            val triggerUserID = it.from_user?.id?.toString() ?: ""
            val payUserID = it.from_user?.id?.toString() ?: ""
            val amount = it.amount.toString()
            // The title is used first, then the remark, then an empty string, so the adapter's
            // source line always has text.
            val source = it.title ?: it.remark ?: ""
            val timestamp = it.occ_time
            incomeList.add(
                IncomeDetailBean(
                    "",
                    date = time,
                    triggerUserID = triggerUserID,
                    userId = payUserID,
                    incomeType = 3,
                    amount = amount,
                    source = source,
                    time = timestamp,
                    showDate = false
                )
            )
        }

        // Grouping runs once per page, so headers are set only within the page just received.
        return groupByDate(incomeList)

    }


    /**
     * Maps the selected DateType to the range keyword sent to the mediator, one for each of the
     * five types.
     */
    private fun getRangeType(): String {
        return when (currentDateType) {
            DateType.TODAY -> "TODAY"
            DateType.YESTERDAY -> "YESTERDAY"
            DateType.THIS_WEEK -> "WEEK"
            DateType.THIS_MONTH -> "MONTH"
            DateType.CUSTOM_RANGE -> "CUSTOM"
        }
    }

    /**
     * Marks the first of each run of equal dates. Dates A, A, B, A give showDate true, false,
     * true, true, so only adjacent entries of the same day share a header. lastDay starts empty on
     * each call, so the first entry of an appended page always shows its date, even if it matches
     * the last row already shown.
     */
    private fun groupByDate(list: List<IncomeDetailBean>): List<IncomeDetailBean> {
        val grouped = ArrayList<IncomeDetailBean>()
        var lastDay = ""
        list.forEach {
            val copy = it.copy()
            if (it.date != lastDay) {
                //分组第一条
                lastDay = it.date
                // The converter creates every entry with showDate false, so only the first entry
                // of a run is switched on here.
                grouped.add(copy.copy(showDate = true))
            } else {
                grouped.add(copy)
            }

        }

        return grouped
    }

    /**
     * 更新收益明细列表显示
     */
    private fun updateIncomeDetailList(data: List<IncomeDetailBean>, isRefresh: Boolean) {
        if (isRefresh) {
            // setList replaces all rows, while addData keeps the rows already shown and adds the
            // new ones after them.
            incomeDetailAdapter.setList(data)
        } else {
            incomeDetailAdapter.addData(data)
        }
    }

    override fun onResume() {
        super.onResume()
        startAutoRefresh()
    }

    override fun onPause() {
        super.onPause()
        // 页面不可见时暂停自动刷新
        stopAutoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 页面销毁时停止定时器
        stopAutoRefresh()
    }



    /**
     * As an inner class, the adapter can use the activity's resources; LoadMoreModule is mixed in
     * while paging is driven by the refresh layout's listener.
     */
    inner class IncomeDetailAdapter : BaseQuickAdapter<IncomeDetailBean, BaseViewHolder>(
        R.layout.item_transactionv1,
        null // 初始数据为空
    ), LoadMoreModule {


        override fun convert(holder: BaseViewHolder, item: IncomeDetailBean) {

            // 设置日期
            holder.setText(R.id.tvDate, item.date)
            // The date header is hidden unless groupByDate marked this entry as the first of its
            // day.
            holder.setGone(R.id.tvDate, !item.showDate)
            // 设置标题
            holder.setText(R.id.tvTitle, getUserLevel(item.incomeType))
            // 设置用户ID
            holder.setText(R.id.tvUserId, "用户ID: ${item.triggerUserID}")
            // 设置金额
            holder.setText(R.id.tvAmount, "+${item.amount}")
            // 设置描述
            holder.setText(R.id.tvDesc, "收益来源: ${item.source}")
            
            // 设置时间显示（使用API返回的时间）
            val timeText = try {
                // 尝试解析API返回的时间格式
                val timeFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A time such as 14:35:20 on its day is shown as 14:35. A parse failure, or any
                // exception while formatting, falls through to JsonUtils.formatDate with the raw
                // string.
                val date = timeFormat.parse(item.time)
                val displayFormat = java.text.SimpleDateFormat("HH:mm", Locale.getDefault())
                displayFormat.format(date)
            } catch (e: Exception) {
                // 如果解析失败，使用原格式
                JsonUtils.formatDate(item.time)
            }
            holder.setText(R.id.tvTime, timeText)
            
            // 设置金额颜色
            holder.setTextColor(
                R.id.tvAmount,
                resources.getColor(R.color.color_FF6B6B)
            )



        }
        /**
         * Codes 1 to 9 and 12 have their own labels; any other code, such as 0, 10 or 11, is shown
         * as 任务收益.
         */
        fun getUserLevel(code: Int): String {
            when(code){
                1->return  "后台充值"
                2->return  "激活奖励"
                3->return  "广告收益"
                4->return  "直推用户返佣"
                5->return  "间推固定用户返佣"
                6->return  "间推极差用户返佣"
                7->return  "间推平级用户返佣"
                8->return  "团队收益"
                9->return  "提现"
                12->return  "查看短剧"
            }

            return "任务收益"
        }

    }
}
