/*
 * Shows an income dashboard with a total amount and a paged list of income rows, filtered by a
 * date range and a scene tab. A date choice, a tab change, pull-to-refresh and load-more all go
 * through loadIncomeDetailData, which sends the current range, scene and pageNum to
 * mMediator.getIncomeDashboard. The response comes back through the incomeDashboardData observer.
 * The observer converts the list into date-grouped IncomeDetailBean rows and either replaces or
 * appends adapter data. The state the steps share is currentDateType, the selected start and end
 * timestamps, currentSceneType and pageNum. Every new filter resets pageNum to 1 before loading,
 * so the observer treats the reply as a fresh first page.
 */
package com.landavan.juhuang.ui.fragment

import androidx.appcompat.app.AlertDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.IncomeDashboardResponse
import com.landavan.juhuang.bean.ShouYiModule
import com.landavan.juhuang.databinding.FragmentShouyiBinding
import com.landavan.juhuang.model.IncomeDetailBean
import com.landavan.juhuang.model.RevenueStatsBean
import com.landavan.juhuang.ui.mvvm.HomeStarediator
import com.landavan.juhuang.utils.DatePickerHelper
import com.landavan.juhuang.utils.JsonUtils
import com.landavan.lib_base.util.bindingView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer

/**
 * 收益页面
 * 包含：账户信息统计模块、今日收益仪表盘模块
 */
class ShouYIFragment : BaseFragment<HomeStarediator>() {

    /**
     * The binding is built from the fragment's root view, so whenever this factory runs while view
     * is null, the view!! call throws.
     */
    val binding by bindingView<FragmentShouyiBinding>(this) {
        FragmentShouyiBinding.bind(view!!)
    }


    override fun getLayoutId(): Int = R.layout.fragment_shouyi

    // 日期类型枚举
    enum class DateType {
        TODAY,          // 今天
        YESTERDAY,      // 昨天
        THIS_WEEK,      // 本周
        THIS_MONTH,     // 本月
        CUSTOM_RANGE        // 自定义范围
    }

    /**
     * These three fields are the selection state that every request reads; the start and end
     * values are epoch milliseconds and stay 0 until initDatePicker sets them.
     */
    private var currentDateType = DateType.TODAY
    private var selectedStartDate: Long = 0L
    private var selectedEndDate: Long = 0L
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayFormat = SimpleDateFormat("MM月dd日", Locale.getDefault())
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // 收益统计数据
    private var revenueStats: RevenueStatsBean = RevenueStatsBean()

    // 场景类型枚举
    enum class SceneType(val scene: String) {
        // For ALL, the request sends an empty scene string; for AD, it sends that constant's scene
        // value as it stands.
        ALL(""),        // 全部
        AD("1")
    }

    // 当前选中的场景类型（默认为全部）
    private var currentSceneType: SceneType = SceneType.ALL

    // 分页参数
    private var pageNum: Int = 1
    /**
     * Besides the request size, this is the end-of-data test: a reply with fewer than 10 list
     * items marks the list as having no more pages.
     */
    private val pageSize: Int = 10

    // 收益明细适配器
    private lateinit var incomeDetailAdapter: IncomeDetailAdapter

    // 定时刷新相关
    private var autoRefreshTimer: Timer? = null
    private val autoRefreshInterval = 10000L // 10秒

    private var isRefreshing = false

    companion object {
        private const val TAG = "ShouYIFragment"
    }

    /**
     * Setup order matters: initIncomeDetail must create the adapter before any reply reaches
     * updateIncomeDetailList, because reading the lateinit field earlier throws. The first load is
     * only issued after the observer is registered.
     */
    override fun initialize() {
        binding.mToolbar.setTitle("收益")
        initDatePicker()
        initListeners()
        initObservers()
        initIncomeDetail()
        initRefreshLayout()

        // 加载数据
        loadIncomeDetailData()
        startAutoRefresh()
    }

    private fun initDatePicker() {
        // 设置默认日期为今天（使用工具类）
        val calendar = Calendar.getInstance()
        // The default range runs from the start of today to the current moment, and
        // currentDateType already defaults to TODAY, so the label shows the today text.
        selectedStartDate = DatePickerHelper.getTodayStartTime()
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
    }

    private fun initListeners() {
        // 时间选择按钮
        binding.btnDatePicker.setOnClickListener {
            showDatePickerDialog()
        }
    }

    private fun initRefreshLayout() {
        // 设置刷新监听
        binding.refreshLayout.setEnableLoadMore(true)
        // A refresh resets to page 1, so the observer replaces the list; load-more raises the
        // page, so the reply is appended. If load-more fails, the observer rolls pageNum back.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                // 下拉刷新
                pageNum = 1
                loadIncomeDetailData()
            }

            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                // 上拉加载更多
                pageNum++
                loadIncomeDetailData()
            }
        })
    }

    private fun initObservers() {
        // 收益明细数据
        mMediator.incomeDashboardData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val data = it.data
                if (data != null) {

                    // The total is rewritten on every successful reply, including later pages, so
                    // it always shows the figure from the latest response.
                    binding.tvTotalRevenue.text = "${data.dashboard.total_amount}元"
                    // 转换数据
                    val newData = convertToIncomeDetailBeansNew(data.page_data.list)
                    // Example: page 2 comes back with 7 items, which is less than the pageSize of
                    // 10, so load-more is closed with the no-more-data state.
                    if (data.page_data.list.size < pageSize) {
                        // 没有更多数据
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    updateIncomeDetailList(newData, pageNum == 1)
                }
            } else if (it.isFailure) {
                // 加载失败，如果是第一页则清空列表
                if (pageNum == 1) {
                    updateIncomeDetailList(emptyList(), true)
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            // 完成刷新和加载更多
            isRefreshing = false
            // On success, as on failure, the same page test chooses which spinner to stop: page 1
            // belongs to pull-to-refresh, and higher pages belong to load-more.
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // 加载更多失败时回退页码，下次上拉重新请求同一页
            if (it.isFailure && pageNum > 1) {
                pageNum--
            }

        }

    }

    private fun initIncomeDetail() {
        // 初始化适配器
        incomeDetailAdapter = IncomeDetailAdapter()

        binding.rvIncomeDetail.adapter = incomeDetailAdapter

        // Tab切换监听（Material Design风格）
        binding.tabIncomeDetail.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // 更新场景类型
                currentSceneType = when (tab?.position) {
                    0 -> SceneType.ALL
                    1 -> SceneType.AD
                    else -> SceneType.ALL
                }
                // 根据选中的Tab过滤数据（从API重新获取）
                pageNum = 1
                loadIncomeDetailData()
                startAutoRefresh()
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
            }
        })
    }

    /**
     * 显示日期选择对话框
     */
    internal fun showDatePickerDialog() {
        // The option order must match the indexes 0–4 in the when below; reordering one without
        // the other sends a tap to the wrong handler.
        val options = arrayOf("今日", "昨日", "本周", "本月", "自定义范围")
        AlertDialog.Builder(requireContext())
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
     * 选择今日（使用工具类）
     */
    private fun selectToday() {
        currentDateType = DateType.TODAY
        selectedStartDate = DatePickerHelper.getTodayStartTime()
        // The end is the current moment, but convertToAPIFormat later moves it to 23:59:59 of the
        // same day before sending.
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 选择昨日（使用工具类）
     */
    private fun selectYesterday() {
        currentDateType = DateType.YESTERDAY
        selectedStartDate = DatePickerHelper.getYesterdayStartTime()
        // The end is 86,400,000 − 1 ms after the value from getYesterdayStartTime, which is the
        // last millisecond of the 24-hour span that starts there.
        selectedEndDate = DatePickerHelper.getYesterdayStartTime() + (24 * 60 * 60 * 1000) - 1
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 选择本周（使用工具类）
     */
    private fun selectThisWeek() {
        currentDateType = DateType.THIS_WEEK
        selectedStartDate = DatePickerHelper.getThisWeekStartTime()
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 选择本月（使用工具类）
     */
    private fun selectThisMonth() {
        currentDateType = DateType.THIS_MONTH
        selectedStartDate = DatePickerHelper.getThisMonthStartTime()
        selectedEndDate = Calendar.getInstance().timeInMillis
        updateDateDisplay()
        pageNum = 1
        loadIncomeDetailData()
        startAutoRefresh()
    }

    /**
     * 显示日期范围选择器（使用工具类）
     */
    private fun showDateRangePicker() {
        // The picker opens pre-filled with the current range. Only a confirmed choice switches to
        // CUSTOM_RANGE and reloads from page 1.
        DatePickerHelper.showDateRangePicker(
            context = requireContext(),
            initialStartDate = selectedStartDate,
            initialEndDate = selectedEndDate
        ) { startDate, endDate ->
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
     * 更新日期显示
     */
    private fun updateDateDisplay() {
        // Preset ranges show fixed labels, and only a custom range formats the stored timestamps
        // into text. Because the when is exhaustive, a new DateType must be handled here.
        val displayText = when (currentDateType) {
            DateType.TODAY -> "今日"
            DateType.YESTERDAY -> "昨日"
            DateType.THIS_WEEK -> "本周"
            DateType.THIS_MONTH -> "本月"
            DateType.CUSTOM_RANGE -> {
                // 自定义范围（使用工具类格式化）
                DatePickerHelper.formatDateRangeDisplay(selectedStartDate, selectedEndDate)
            }
        }
        binding.tvDateText.text = displayText
    }

    /**
     * 加载收益数据
     */
    private fun loadRevenueData() {

        // 转换时间格式为接口要求的格式
        val startTime = convertToAPIFormat(selectedStartDate, isEndDate = false)
        val endTime = convertToAPIFormat(selectedEndDate, isEndDate = true)

        // 构建接口参数

        val scene = if (currentSceneType == SceneType.ALL) {
            ""
        } else {
            currentSceneType.scene
        }
        mMediator.getIncomeDashboard(
            rangeType = getRangeType(),
            sense = scene,
            start = startTime,
            end = endTime,
            page = 1,
            limit = pageSize
        )
    }

    /**
     * 加载收益明细数据
     */
    private fun loadIncomeDetailData() {

        // 转换时间格式为接口要求的格式
        val startTime = convertToAPIFormat(selectedStartDate, isEndDate = false)
        // Both ends are cut to whole days, so a range that ends now still asks for data up to the
        // end of today.
        val endTime = convertToAPIFormat(selectedEndDate, isEndDate = true)

        // 构建接口参数
        val scene = if (currentSceneType == SceneType.ALL) {
            ""
        } else {
            currentSceneType.scene
        }

        // 调用接口
        mMediator.getIncomeDashboard(
            rangeType = getRangeType(),
            sense = scene,
            start = startTime,
            end = endTime,
            page = pageNum,
            limit = pageSize
        )
    }

    /**
     * 刷新数据（包括当前选中的 Tab）
     */
    fun refreshData() {
        // This method can be called from outside the fragment. It resets to the first page, starts
        // the layout's refresh animation and issues a page-1 load.
        pageNum = 1
        binding.refreshLayout.autoRefresh()
        loadIncomeDetailData()
    }


    private fun startAutoRefresh() {
    }


    /**
     * 停止定时刷新
     */
    private fun stopAutoRefresh() {
        // Nulling the field after cancel means later calls, such as the one in onDestroy after
        // onPause, find nothing left to cancel.
        autoRefreshTimer?.cancel()
        autoRefreshTimer = null
    }

    /**
     * 更新UI显示
     */
    private fun updateUI() {
        // 绑定账户数
        binding.tvBoundAccounts.text = "${revenueStats.boundAccounts}"

        // 累计金币
        binding.tvTotalBound.text = "${revenueStats.totalBound}"

        // 可用金币
        binding.tvAvailableBound.text = "${(revenueStats.availableBound)}"
    }

    /**
     * 将时间戳转换为 API 要求的格式
     * @param timestamp 时间戳（毫秒）
     * @param isEndDate 是否为结束日期（如果是，则时间设置为 23:59:59）
     * @return 格式化后的时间字符串，格式为 "yyyy-MM-dd HH:mm:ss"
     */
    private fun convertToAPIFormat(timestamp: Long, isEndDate: Boolean = false): String {
        // The conversion uses the device's default time zone and keeps the calendar date. Example:
        // 14:25:07 on some day becomes that day at 23:59:59 as an end, or 00:00:00 as a start.
        // Milliseconds are left unchanged, but isoFormat does not print them.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp

        if (isEndDate) {
            // 结束日期：设置为当天的 23:59:59
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
        } else {
            // 开始日期：设置为当天的 00:00:00
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
        }

        return isoFormat.format(calendar.time)
    }

    /**
     * 将分转换为元的格式化字符串
     * 返回格式: "1234.56元"
     */
    private fun convertCentsToYuan(cents: Int): String {
        val yuan = cents / 100.0
        return String.format("%.2f元", yuan)
    }

    /**
     * 将收益明细列表转换为 IncomeDetailBean 列表
     */
    private fun convertToIncomeDetailBeans(data: ShouYiModule?): List<IncomeDetailBean> {
        val incomeList = mutableListOf<IncomeDetailBean>()

        data?.let { revenueData ->
            val listData = revenueData.list
            listData?.forEach { item ->
                incomeList.add(
                    IncomeDetailBean(
                        id = item.getID().toString(),
                        date = "",
                        incomeType = item.getType(),
                        triggerUserID = item.getTableID().toString(),
                        userId = item.getTriggerUserID().toString(),
                        amount = item.chage,
                        source = item.desc ?: "",
                        time = item.createdAt,
                        showDate = false,
                    )
                )
            }
        }

        // 按日期分组并添加时间头
        return groupByDate(incomeList)
    }
    /**
     * Each reply item becomes one row. The date is the text of occ_time before its first space, or
     * the whole string if it has none. incomeType is fixed at 3, so getUserLevel gives every row
     * the same title. The source falls back from title to remark to an empty string.
     */
    private fun convertToIncomeDetailBeansNew( data: List<IncomeDashboardResponse.ListItem>?): List<IncomeDetailBean> {
        val incomeList = mutableListOf<IncomeDetailBean>()

        data?.let { revenueData ->
            val listData = revenueData
            listData.forEach { item ->

                incomeList.add(
                    IncomeDetailBean(
                        id = "",
                        date = item.occ_time.substringBefore(" "),
                        incomeType = 3,
                        triggerUserID = item.from_user?.id?.toString() ?: "",
                        userId = item.from_user?.id?.toString() ?: "",
                        amount = item.amount.toString(),
                        source = item.title ?: item.remark ?: "",
                        time = item.occ_time,
                        showDate = false,
                        )
                )
            }
        }

        // 按日期分组并添加时间头
        return groupByDate(incomeList)
    }

    /**
     * 获取范围类型
     */
    private fun getRangeType(): String {
        // These strings are sent as rangeType. The when is exhaustive over DateType, so adding a
        // constant forces a mapping here.
        return when (currentDateType) {
            DateType.TODAY -> "TODAY"
            DateType.YESTERDAY -> "YESTERDAY"
            DateType.THIS_WEEK -> "WEEK"
            DateType.THIS_MONTH -> "MONTH"
            DateType.CUSTOM_RANGE -> "CUSTOM"
        }
    }

    /**
     * 根据日期分组收益明细：每个日期的第一条标记为头部
     */
    private fun groupByDate(incomeList: List<IncomeDetailBean>): List<IncomeDetailBean> {
        // Only adjacent items are compared. Example: dates A, A, B, A give headers on the 1st, 3rd
        // and 4th rows. Since currentDate starts empty, an item whose date is empty gets no
        // header. Each call starts fresh, so the first row of every loaded page gets a header.
        val groupedList = mutableListOf<IncomeDetailBean>()
        var currentDate = ""

        incomeList.forEach { item ->
            val itemCopy = item.copy()
            if (item.date != currentDate) {
                currentDate = item.date
                val headerCopy = itemCopy.copy(showDate = true)
                groupedList.add(headerCopy)
            } else {
                groupedList.add(itemCopy)
            }
        }

        return groupedList
    }

    /**
     * 更新收益明细列表
     * @param incomeList 收益明细数据列表
     * @param isFirstPage 是否是第一页（是则替换数据，否则追加）
     */
    private fun updateIncomeDetailList(incomeList: List<IncomeDetailBean>, isFirstPage: Boolean) {
        // The first page replaces the adapter data with setList, even when the list is empty, so a
        // failed or empty first load clears stale rows. Later pages are appended with addData.
        if (isFirstPage) {
            // 第一页：替换数据
            if (incomeList.isEmpty()) {
                incomeDetailAdapter.setList(incomeList)
            } else {
                incomeDetailAdapter.setList(incomeList)
            }
        } else {
            // 后续页：使用 addData 进行追加，不会重置列表
            incomeDetailAdapter.addData(incomeList)
        }
    }


    /**
     * 收益明细适配器
     */
    inner class IncomeDetailAdapter :
        BaseQuickAdapter<IncomeDetailBean, BaseViewHolder>(
            R.layout.item_transaction
        ), LoadMoreModule {


        /**
         * The date header is visible only on rows that groupByDate marked with showDate. tvTime is
         * written twice, and the formatted value set second is what is displayed.
         */
        override fun convert(holder: BaseViewHolder, item: IncomeDetailBean) {
            holder.setText(R.id.tvDate, item.date)
            holder.setGone(R.id.tvDate, !item.showDate)
            holder.setText(R.id.tvTime, item.time)
            // 交易标题
            holder.setText(R.id.tvTitle, getUserLevel(item.incomeType.toInt()))
            // 时间
            holder.setText(R.id.tvTime, JsonUtils.formatDate(item.time))

            // 用户ID
            holder.setText(R.id.tvUserId, "用户ID: ${ item.triggerUserID }")

            // 金额
            holder.setText(R.id.tvAmount, item.amount)

            // 描述
            holder.setText(R.id.tvDesc, "收益来源: ${item.source}")

            // 设置金额颜色（红色表示）
            holder.setTextColor(
                R.id.tvAmount,
                resources.getColor(R.color.color_FF6B6B)
            )

        }

        /**
         * 根据收益类型code获取类型名称
         */
        fun getUserLevel(code: Int): String {
            // Any code not listed here, such as 0, 10 or 11, falls through to the task-income
            // label.
            return when (code) {
                1 -> "后台充值"
                2 -> "激活奖励"
                3 -> "广告收益"
                4 -> "直推用户返佣"
                5 -> "间推固定用户返佣"
                6 -> "间推极差用户返佣"
                7 -> "间推平级用户返佣"
                8 -> "团队收益"
                9 -> "提现"
                12 -> "查看短剧"
                else -> "任务收益"
            }
        }
    }




    override fun onResume() {
        super.onResume()
        // This call runs each time the fragment returns to the foreground, and onPause below pairs
        // with it by stopping the timer.
        startAutoRefresh()
    }


    override fun onPause() {
        super.onPause()
        stopAutoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping again here is harmless, because stopAutoRefresh skips a null timer.
        stopAutoRefresh()
    }
}
