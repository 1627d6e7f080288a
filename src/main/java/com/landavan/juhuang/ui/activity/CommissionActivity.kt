/*
 * Shows commission earnings as a header of four totals, a strip of the last 31 days, a type
 * filter, a search box and a paged list inside a pull-to-refresh layout. Every change of
 * conditions (date tab, filter, search, pull down) goes through refreshData, which bumps
 * requestToken, resets to page 1 and calls loadCommissionData. Load-more instead increments
 * currentPage and calls loadCommissionData directly. Each request captures the token and page it
 * was sent with, and callbacks from an older token are dropped, except that a pending load-more is
 * still closed. Success replaces or appends rows, updates the header and daily total, and stops
 * load-more when a short page arrives.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.CommissionAdapter
import com.landavan.juhuang.adapter.DateTabAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.CommissionResponse
import com.landavan.juhuang.bean.DateTabItem
import com.landavan.juhuang.databinding.ActivityCommissionBinding
import com.landavan.juhuang.ui.dialog.FilterTypeDialog
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 我的佣金收益页面
 */
class CommissionActivity : BaseActivity<MVVMMediator>() {

    /**
     * The first access both inflates the layout and installs it with setContentView, so the view
     * is attached when initialize first touches binding.
     */
    private val binding: ActivityCommissionBinding by lazy {
        ActivityCommissionBinding.inflate(layoutInflater)
            .apply { setContentView(root) }
    }

    /**
     * Both adapters are created in initView; initListeners and setupDateTabs use dateTabAdapter,
     * so calling either before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var dateTabAdapter: DateTabAdapter
    private lateinit var commissionAdapter: CommissionAdapter

    // 当前筛选类型
    private var currentFilterType: String = "全部"

    // 当前选中的日期
    private var currentSelectedDate: String = ""
    /**
     * Label put before "总收益" in the daily total line; the date tab listener and setupDateTabs set
     * it together with currentSelectedDate.
     */
    private var currentSelectedDateDisplay: String = "今日"

    // 搜索关键词
    internal var currentSearchKeyword: String = ""

    // 分页相关
    private var currentPage = 1
    /**
     * Also the cut-off for "no more data": a page with fewer than 10 rows ends load-more.
     */
    private val pageSize = 10

    // 请求批次（切换条件后丢弃旧请求的回调）
    private var requestToken = 0

    // 搜索防抖
    private val searchRunnable = Runnable {
        LogUtil.d(TAG, "搜索关键词: $currentSearchKeyword")
        // Reads the keyword when it runs, so only the text left after the last change within the
        // 500 ms window is searched.
        refreshData()
    }

    override fun getLayoutId() = R.layout.activity_commission

    override fun initStatusBar() {
        super.initStatusBar()
        // Applied after the base status bar setup so it is not overridden by it.
        BarUtils.transparentStatusBar(this)
    }

    override fun initialize() {
        binding.mToolbar.setTitle("我的佣金收益")
        binding.mToolbar.setTitleColor(Color.parseColor("#3A3A38"))

        // initView must come before initListeners, whose listeners use the adapters it creates.
        // setupDateTabs sets today's date before the first loadCommissionData, which runs with
        // token 0 and page 1.
        initView()
        initListeners()
        setupDateTabs()
        setupRefreshLayout()
        loadCommissionData()
        setupHideKeyboardOnTouch()
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        try {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val view = currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            } else {
                // With nothing focused, the search field's window token is used instead; any
                // exception is logged and swallowed.
                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            }
            binding.etSearch.clearFocus()
        } catch (e: Exception) {
            LogUtil.e(TAG, "隐藏键盘失败: ${e.message}")
        }
    }

    /**
     * 点击空白处隐藏键盘
     */
    private fun setupHideKeyboardOnTouch() {
        binding.root.setOnTouchListener { _, _ ->
            hideKeyboard()
            // Returning false leaves the touch unconsumed, so it still reaches normal handling
            // after the keyboard is hidden.
            false
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 设置默认值（接口数据到达前兜底）
        updateCommissionData("0.00", "0.00", "0.00", "0.00")

        // 设置日期Tab列表
        dateTabAdapter = DateTabAdapter()
        binding.rvDateTabs.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDateTabs.adapter = dateTabAdapter

        // 设置佣金列表
        commissionAdapter = CommissionAdapter()
        binding.rvCommissionList.layoutManager = LinearLayoutManager(this)
        binding.rvCommissionList.adapter = commissionAdapter
    }

    /**
     * 初始化事件监听
     */
    private fun initListeners() {
        // 去提现按钮
        binding.btnWithdraw.setOnClickListener {
            LogUtil.d(TAG, "点击去提现")
            WithdrawV2Activity.start(this, 2)
        }

        // 搜索输入：实时搜索（防抖），清空按钮显隐
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s?.toString()?.trim() ?: ""
                // 清空按钮显隐
                binding.ivClearSearch.visibility =
                    if (text.isNotEmpty()) android.view.View.VISIBLE else android.view.View.GONE
                // 防抖搜索
                currentSearchKeyword = text
                // Each change cancels the queued search and posts it again 500 ms later, so typing
                // "abc" quickly leads to a single refresh for "abc".
                binding.etSearch.removeCallbacks(searchRunnable)
                binding.etSearch.postDelayed(searchRunnable, 500)
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // 软键盘搜索按钮
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH ||
                actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE ||
                (event?.keyCode == android.view.KeyEvent.KEYCODE_ENTER
                        && event.action == android.view.KeyEvent.ACTION_DOWN)
            ) {
                // Cancels the debounced search so pressing the key does not also trigger a delayed
                // refresh for the same text.
                binding.etSearch.removeCallbacks(searchRunnable)
                currentSearchKeyword = binding.etSearch.text.toString().trim()
                LogUtil.d(TAG, "键盘确定搜索: $currentSearchKeyword")
                refreshData()
                hideKeyboard()
                true
            } else {
                false
            }
        }

        // 清空搜索
        binding.ivClearSearch.setOnClickListener {
            // setText fires the TextWatcher above, which hides the clear button and queues the
            // debounced search, so another refresh follows 500 ms after this one.
            binding.etSearch.setText("")
            currentSearchKeyword = ""
            refreshData()
        }

        // 全部 筛选器
        binding.linear01.setOnClickListener {
            showFilterTypeDialog()
        }

        // 日期tab点击
        dateTabAdapter.onDateSelectedListener = { dateItem, _ ->
            LogUtil.d(TAG, "选择日期: ${dateItem.displayText}, date: ${dateItem.date}")
            currentSelectedDate = dateItem.date
            currentSelectedDateDisplay = dateItem.displayText
            refreshData()
        }
    }

    /**
     * 设置 RefreshLayout（带上拉加载更多 + 下拉刷新）
     */
    private fun setupRefreshLayout() {
        // 开启上拉加载更多
        binding.refreshLayout.setEnableLoadMore(true)

        // Both gestures share one listener: refresh restarts from page 1 under a new token, while
        // load-more keeps the token and asks for the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d(TAG, "下拉刷新")
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                LogUtil.d(TAG, "上拉加载更多，当前页: $currentPage")
                // Raised before the request; handleCommissionDataError lowers it again on failure,
                // so the next load-more asks for the same page.
                currentPage++
                loadCommissionData()
            }
        })
    }

    /**
     * 刷新数据（下拉刷新/搜索/切换筛选/切换日期共用）
     */
    internal fun refreshData() {
        // Requests started under the previous token have their callbacks ignored in
        // loadCommissionData.
        requestToken++
        currentPage = 1
        // 重置"没有更多数据"状态（切换条件后允许重新加载更多）
        binding.refreshLayout.resetNoMoreData()
        loadCommissionData()
    }

    /**
     * 设置日期tab（最近31天，可左右滑动）
     */
    private fun setupDateTabs() {
        val dateList = mutableListOf<DateTabItem>()
        val calendar = Calendar.getInstance()

        // 日期格式化
        val interfaceFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val displayFormat = SimpleDateFormat("M月d日", Locale.getDefault())

        // 生成最近31天的日期列表
        for (i in 0 until 31) {
            // Each pass formats the calendar's current day and then steps back one day, so item 0
            // is today and item 30 is 30 days earlier.
            val date = interfaceFormat.format(calendar.time)

            // From index 2 on, the label is month and day in the M月d日 form, without leading zeros.
            val displayText = when (i) {
                0 -> "今日"
                1 -> "昨日"
                else -> displayFormat.format(calendar.time)
            }

            val dateItem = DateTabItem(
                date = date,
                displayText = displayText,
                isSelected = (i == 0) // 默认选中今日
            )
            dateList.add(dateItem)

            calendar.add(Calendar.DATE, -1)
        }

        // 设置默认选中日期
        if (dateList.isNotEmpty()) {
            // The loop always adds 31 items, so this guard always passes.
            currentSelectedDate = dateList[0].date
            currentSelectedDateDisplay = dateList[0].displayText
        }

        dateTabAdapter.setDateList(dateList)
        LogUtil.d(TAG, "设置日期Tab，共${dateList.size}项，默认选中: $currentSelectedDate")
    }

    /**
     * 显示筛选类型菜单
     */
    internal fun showFilterTypeDialog() {
        // These labels are also the strings getSubLevel matches; renaming one here needs the same
        // change there.
        val filterTypes = listOf("全部", "直推", "间推")

        val dialog = FilterTypeDialog(
            context = this,
            types = filterTypes,
            currentType = currentFilterType,
            onTypeSelected = { selectedType ->
                currentFilterType = selectedType
                binding.tvFilterType.text = selectedType
                LogUtil.d(TAG, "选择筛选类型: $selectedType")
                refreshData()
            }
        )

        dialog.show()
    }

    /**
     * 根据当前筛选类型映射 sub_level 接口参数
     * 全部 → null（不传）
     * 直推 → 1
     * 间推 → 2
     */
    private fun getSubLevel(): Int? {
        return when (currentFilterType) {
            "直推" -> 1
            "间推" -> 2
            else -> null
        }
    }

    /**
     * 加载佣金明细数据
     */
    private fun loadCommissionData() {
        val subLevel = getSubLevel()

        LogUtil.d(
            TAG,
            "加载佣金数据 - 日期: $currentSelectedDate, 类型: $currentFilterType(sub_level=$subLevel), 关键词: $currentSearchKeyword, 页码: $currentPage"
        )

        // Snapshot of token and page at send time, so the callbacks judge the response against the
        // conditions it was requested under.
        val token = requestToken
        val page = currentPage

        // With a null mMediator no request is sent and no indicator is finished here. An empty
        // keyword is sent as null.
        mMediator?.getCommissionList(
            date = currentSelectedDate,
            subLevel = subLevel,
            searchKey = currentSearchKeyword.takeIf { it.isNotEmpty() },
            page = currentPage,
            limit = pageSize,
            onSuccess = { response ->
                if (token == requestToken) {
                    handleCommissionDataSuccess(response)
                } else if (page > 1) {
                    // A stale load-more still has its spinner closed; a stale page-1 result is
                    // dropped without touching the layout, leaving it to the newer request's
                    // callback.
                    binding.refreshLayout.finishLoadMore()
                }
            },
            onError = { errorMsg ->
                if (token == requestToken) {
                    handleCommissionDataError(errorMsg)
                } else if (page > 1) {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        )
    }

    /**
     * 佣金数据加载成功回调
     */
    private fun handleCommissionDataSuccess(response: CommissionResponse) {
        LogUtil.d(
            TAG,
            "佣金数据加载成功，页码: ${response.page_data.page}, 数据量: ${response.page_data.list.size}"
        )

        // 更新顶部汇总数据
        updateCommissionData(
            response.dashboard.total_amount.toString(),
            response.dashboard.today_amount.toString(),
            response.dashboard.yestoday_amount.toString(),
            response.dashboard.direct_amount.toString()
        )

        // 更新列表
        val isFirstPage = currentPage == 1
        // currentPage, not response.page_data.page, decides whether rows replace or extend the
        // list.
        val commissionList = response.page_data.list

        if (isFirstPage) {
            commissionAdapter.setList(commissionList)
        } else {
            commissionAdapter.addData(commissionList)
        }

        // 显示/隐藏空状态和每日统计
        if (commissionAdapter.data.isEmpty()) {
            // Tested on the adapter's whole data after the update, so an empty later page keeps
            // earlier rows visible.
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.rvCommissionList.visibility = View.GONE
            binding.tvDailyTotal.visibility = View.GONE
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
            binding.rvCommissionList.visibility = View.VISIBLE

            // 使用列表首项的 daily_total
            val firstItem = commissionAdapter.data[0]
            // Uses the first row's daily_total. With display "昨日" and daily_total 12.5 the text is
            // "昨日总收益 12.5", and the span colours only "12.5" red, starting just after the label
            // and its space.
            val dailyTotalText = "${currentSelectedDateDisplay}总收益 ${firstItem.daily_total}"

            val spannableString = SpannableString(dailyTotalText)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#E35353")),
                "${currentSelectedDateDisplay}总收益 ".length,
                dailyTotalText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvDailyTotal.text = spannableString
            binding.tvDailyTotal.visibility = View.VISIBLE
        }

        // 处理刷新/加载状态
        if (commissionList.size < pageSize) {
            // A page of 7 rows disables load-more until refreshData calls resetNoMoreData. A page
            // of exactly 10 leaves it on, so one more request runs and returns 0 rows before it
            // stops.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (isFirstPage) {
            // Only the indicator of the gesture that started this page is finished.
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 佣金数据加载失败回调
     */
    private fun handleCommissionDataError(errorMsg: String) {
        LogUtil.e(TAG, "佣金数据加载失败: $errorMsg")

        // A failed page 1 leaves currentPage at 1. Any other page is rolled back so the page
        // number matches the rows shown.
        if (currentPage == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            currentPage--
        }

        // Rows already loaded stay visible after a failed load-more, and tvDailyTotal keeps
        // whatever it showed before.
        if (commissionAdapter.data.isEmpty()) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.rvCommissionList.visibility = View.GONE
        }
    }

    /**
     * 更新佣金数据显示（顶部 4 个 TextView）
     */
    private fun updateCommissionData(
        totalEarnings: String,
        todayCommission: String,
        yesterdayCommission: String,
        directEarnings: String
    ) {
        // Text is shown as given. Success passes each dashboard amount through toString, so its
        // format follows that value's type, while initView passes "0.00".
        binding.tvTotalEarnings.text = totalEarnings
        binding.tvTodayCommission.text = todayCommission
        binding.tvYesterdayCommission.text = yesterdayCommission
        binding.tvDirectEarnings.text = directEarnings

        LogUtil.d(
            TAG,
            "更新佣金数据: 总收益=$totalEarnings, 今日=$todayCommission, 昨日=$yesterdayCommission, 直推=$directEarnings"
        )
    }

    companion object {
        private const val TAG = "CommissionActivity"

        /**
         * 启动页面
         */
        fun start(context: Context) {
            // No extras are passed, so the page always opens on today with the "全部" filter and an
            // empty search.
            val intent = Intent(context, CommissionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
