/*
 * Runs a daily sign-in screen: a calendar grid, running totals and one button whose label and
 * enabled state depend on the selected date. Status data passed to renderSignStatus is kept in
 * currentStatus, and each redraw derives the grid and the button from it together with
 * visibleMonthCalendar and selectedDateKey. Sign-in and makeup taps are handed to
 * MarketingSignInHelper, which drives ad loading through the showLoading and hideLoading
 * callbacks. Those callbacks toggle isSignAdLoading, which blocks further taps and is cleared by a
 * 30-second timeout if nothing hides it sooner. initialize must run before any click, because the
 * ad manager and the helper are created there.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kaopiz.kprogresshud.KProgressHUD
import com.landavan.juhuang.R
import com.landavan.juhuang.ad.AdManager
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.SignInStatusResponse
import com.landavan.juhuang.databinding.ActivitySignInTaskBinding
import com.landavan.juhuang.manager.MarketingSignInHelper
import com.landavan.juhuang.ui.dialog.AdNotCompletedDialog
import com.landavan.juhuang.ui.mediator.SignInTaskMediator
import com.landavan.juhuang.utils.AdReportStorage
import com.landavan.juhuang.utils.NumberFormatUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.robinhood.ticker.TickerUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SignInTaskActivity : BaseActivity<SignInTaskMediator>() {

    companion object {
        /**
         * Upper bound on how long the loading overlay and the disabled button can stay up; after
         * 30,000 ms signAdLoadingTimeoutRunnable hides them even if the helper never calls
         * hideLoading.
         */
        private const val SIGN_AD_LOADING_TIMEOUT_MS = 30_000L
        fun start(context: Context) {
            context.startActivity(Intent(context, SignInTaskActivity::class.java))
        }
    }

    private var adManager: AdManager? = null

    /**
     * Lazy, so inflation, and setContentView as a side effect, happen on first access;
     * bindContentView is the first to touch it and then sets the same root again.
     */
    val binding by lazy { ActivitySignInTaskBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    /**
     * Last status passed to renderSignStatus; null means no data yet, which resolveSelectedAction
     * maps to Loading.
     */
    private var currentStatus: SignInStatusResponse? = null
    /**
     * Cell taps go to handleDateSelected, which decides whether the tap changes the selection.
     */
    private val calendarAdapter = SignInCalendarAdapter { dateCell ->
        handleDateSelected(dateCell)
    }
    /** 营销活动辅助类 */
    private var marketingHelper: MarketingSignInHelper? = null
    /**
     * First day of the month shown in the grid, at midnight; switchMonth moves it, and
     * buildCalendarCells and pickDefaultSelectedDate read its year and month.
     */
    private val visibleMonthCalendar = Calendar.getInstance().apply {
        set(Calendar.DATE, 1)
        normalizeDayStart(this)
    }
    /**
     * Selected day as a zero-padded yyyy-MM-dd string, defaulting to today; the padding lets plain
     * string comparison order dates, which resolveSelectedAction relies on.
     */
    private var selectedDateKey: String = formatDate(Calendar.getInstance().timeInMillis)
    /**
     * True while an ad is being prepared; while set, button clicks are ignored and
     * renderButtonState shows a disabled loading button.
     */
    private var isSignAdLoading = false
    /**
     * Bound to the main looper, so the timeout runs on the UI thread and can touch views.
     */
    private val signAdLoadingHandler = Handler(Looper.getMainLooper())
    /**
     * Runs hideSignAdLoading with its default, so the button is redrawn when the timeout fires.
     */
    private val signAdLoadingTimeoutRunnable = Runnable {
        hideSignAdLoading()
    }
    private var signAdLoadingDialog: KProgressHUD? = null

    override fun bindContentView() {
        setContentView(binding.root)
    }

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * Order matters: adManager must exist before initMarketingHelper, which returns early without
     * it, and views are wired before the first renderButtonState, which shows the Loading label
     * while no status exists; the status request comes last.
     */
    override fun initialize() {
        adManager = AdManager(this)
        initMarketingHelper()
        bindViews()
        setupCalendar()
        initTickerView()
        renderButtonState()
        mMediator?.loadSignStatus()
    }

    private fun initMarketingHelper() {
        // If either the mediator or the ad manager is missing, marketingHelper stays null and
        // sign-in and makeup taps do nothing.
        val mediator = mMediator ?: return
        val manager = adManager ?: return
        // The helper receives all screen actions as callbacks; hideLoading passes false so the
        // button is not redrawn there, isRewardVideoPlaying always reports false, and
        // loadAccountBalance reloads the sign status.
        marketingHelper = MarketingSignInHelper(
            activityRef = { this },
            bridge = mediator,
            adManager = manager,
            isAlive = { !isFinishing && !isDestroyed },
            showLoading = { showSignAdLoading() },
            hideLoading = { hideSignAdLoading(false) },
            showDialog = { createDialog, onReady ->
                runOnUiThread {
                    // On a finishing or destroyed activity nothing is shown and onReady is not
                    // called.
                    if (!isFinishing && !isDestroyed) {
                        try {
                            val dialog = createDialog()
                            // onReady fires when the dialog closes, so the helper continues only
                            // after the user dismisses it.
                            dialog.setOnDismissListener { onReady() }
                            dialog.show()
                        } catch (e: Exception) {
                            LogUtil.e(
                                "SignInTaskActivity",
                                "营销弹窗显示异常: ${e.message}"
                            )
                            // Calling onReady when showing fails keeps the helper's sequence
                            // moving although no dialog appeared.
                            onReady()
                        }
                    }
                }
            },
            isRewardVideoPlaying = { false },
            loadAccountBalance = { mMediator?.loadSignStatus() },
            openWithdraw = {
                WithdrawV2Activity.start(this)
            },
            onWithdrawForUnclaimedReminder = {
                WithdrawV2Activity.start(this)
            },
            openPrizesPage = { lotteryId ->
                MarketingLotteryPrizesActivity.start(this, lotteryId)
            },
            openExchangeRecords = {
                MarketingExchangeRecordsActivity.start(this)
            },
            startAddressForResult = { _, requestCode ->
                MarketingAddressListActivity.startForResult(this, requestCode)
            },
            onAdNotCompleted = { onRetry ->
                if (!isFinishing && !isDestroyed) {
                    // Retry is handed back to the helper; cancel clears both pending report lists
                    // and hides loading with a button redraw.
                    AdNotCompletedDialog(
                        context = this,
                        onRetryClick = onRetry,
                        onCancelClick = {
                            // 用户取消时清空上报队列并恢复 loading 按钮
                            AdReportStorage.clearSignReportList()
                            AdReportStorage.clearMarketingLotteryReportList()
                            hideSignAdLoading()
                        }
                    ).show()
                }
            }
        )
    }

    private fun bindViews() {
        binding.mToolbar.setTitle("签到任务")
        binding.mToolbar.setTitleColor(Color.BLACK)

        // The button never acts directly; handleSignButtonClick works out what the selected date
        // allows.
        binding.btnSignIn.setOnClickListener {
            handleSignButtonClick()
        }
        // switchMonth refuses forward moves once the visible month reaches the current month.
        binding.ivMonthPrev.setOnClickListener {
            switchMonth(-1)
        }
        binding.ivMonthNext.setOnClickListener {
            switchMonth(1)
        }
    }

    private fun setupCalendar() {
        // Seven columns, one per weekday; both cell builders pad with DAY_OF_WEEK minus 1 blanks,
        // so column 0 is Sunday.
        binding.rvCalendar.layoutManager = GridLayoutManager(this, 7)
        binding.rvCalendar.adapter = calendarAdapter
    }

    private fun initTickerView() {
        val tickerViews = listOf(
            binding.tvBeansCount,
            binding.tvTotalDays,
            binding.tvConsecutiveDays
        )

        // A digits-only character list, so the ticker animates numbers by rolling through 0–9.
        val numberList = TickerUtils.provideNumberList()

        tickerViews.forEach { tickerView ->
            tickerView.setCharacterLists(numberList)
            // Each value change animates for 1000 ms.
            tickerView.animationDuration = 1000
        }
    }


    /**
     * Maps the selected date and status to one action. Branch order matters: dates after today
     * come first, then the three today cases in the order signed, can sign, otherwise; past dates
     * test signed before makeup, so a date in both sets reports Signed.
     */
    private fun resolveSelectedAction(status: SignInStatusResponse?): CalendarAction {
        if (status == null) {
            return CalendarAction.Loading
        }

        val todayText = formatDate(Calendar.getInstance().timeInMillis)
        val signedDates = buildSignedDateSet(status)
        // Dates the server allows for makeup; a null list is treated as empty.
        val makeupDates = status.makeup?.makeup_dates.orEmpty().toSet()

        return when {
            // String comparison is valid because both keys are zero-padded yyyy-MM-dd.
            selectedDateKey > todayText -> CalendarAction.Future
            selectedDateKey == todayText && status.isToday_signed -> CalendarAction.TodaySigned
            selectedDateKey == todayText && status.isToday_can_sign -> CalendarAction.SignToday
            selectedDateKey == todayText -> CalendarAction.TodayUnavailable
            selectedDateKey in signedDates -> CalendarAction.Signed
            selectedDateKey in makeupDates -> CalendarAction.Makeup
            else -> CalendarAction.Unavailable
        }
    }



    /**
     * 处理签到按钮点击
     */
    private fun handleSignButtonClick() {
        // Ignored while an ad is loading, so a double tap cannot start a second sign-in flow.
        if (isSignAdLoading) {
            return
        }

        val action = resolveSelectedAction(currentStatus)
        when (action) {
            CalendarAction.TodaySigned -> {
                ToastUtils.showShort("今日已签到")
            }
            CalendarAction.TodayUnavailable -> {
                ToastUtils.showShort("今日暂不可签到")
            }
            CalendarAction.SignToday -> {
                // 使用营销活动签到
                marketingHelper?.requestMarketingCheckin()
            }
            CalendarAction.Makeup -> {
                // 使用营销活动补签
                marketingHelper?.requestMarketingMakeup(selectedDateKey)
            }
            CalendarAction.Signed -> {
                ToastUtils.showShort("该日期已签到")
            }
            CalendarAction.Future -> {
                ToastUtils.showShort("还没有到签到日期")
            }
            CalendarAction.Unavailable -> {
                ToastUtils.showShort("该日期不可补签")
            }
            // No status yet, so there is nothing to do.
            CalendarAction.Loading -> Unit
        }
    }

    private fun showSignAdLoading() {
        // Re-entry guard: a second call while loading neither restarts the timeout nor creates a
        // second overlay.
        if (isSignAdLoading) {
            return
        }
        isSignAdLoading = true
        renderButtonState()
        // Removing before posting keeps at most one timeout pending.
        signAdLoadingHandler.removeCallbacks(signAdLoadingTimeoutRunnable)
        signAdLoadingHandler.postDelayed(signAdLoadingTimeoutRunnable, SIGN_AD_LOADING_TIMEOUT_MS)
        // The flag and timeout are set even when the activity is finishing; only the overlay is
        // skipped.
        if (!isFinishing && !isDestroyed) {
            signAdLoadingDialog?.dismiss()
            // Not cancellable, so only hideSignAdLoading (helper callback, timeout, ad-cancel
            // dialog, onDestroy) removes it.
            signAdLoadingDialog =
                KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("加载中...")
                    .setDetailsLabel("正在准备广告内容")
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
        }
    }

    private fun hideSignAdLoading(refreshButton: Boolean = true) {
        // The timeout is cancelled before the early return, so a pending one is dropped even when
        // nothing is showing.
        signAdLoadingHandler.removeCallbacks(signAdLoadingTimeoutRunnable)
        // Nothing to hide, so repeated calls stop here without redrawing.
        if (!isSignAdLoading && signAdLoadingDialog == null) {
            return
        }
        isSignAdLoading = false
        signAdLoadingDialog?.dismiss()
        signAdLoadingDialog = null
        // False from the helper's hideLoading and from onDestroy, where the button is not redrawn.
        if (refreshButton) {
            renderButtonState()
        }
    }

    /**
     * Stores the status, then redraws totals, month header, button and grid. A null status is
     * stored as-is (the button shows Loading), while a default-constructed response fills the
     * text, with "0" where totals are null.
     */
    fun renderSignStatus(status: SignInStatusResponse?) {
        currentStatus = status
        val safeStatus = status ?: SignInStatusResponse()

        binding.tvBeansCount.text = NumberFormatUtils.formatNumber(safeStatus.total_reward_amount ?: "0")
        binding.tvTodayReward.text = if (safeStatus.isToday_signed) "今日已签到" else "等待签到"
        binding.tvTotalDays.text = safeStatus.total_days ?: "0"
        binding.tvConsecutiveDays.text = safeStatus.consecutive_days ?: "0"

        binding.tvMonthTitle.text = formatMonthTitle(visibleMonthCalendar)
        // The next-month arrow is disabled and dimmed to 0.35 once the visible month is the
        // current month or later.
        binding.ivMonthNext.isEnabled = !isVisibleMonthCurrentOrFuture()
        binding.ivMonthNext.alpha = if (binding.ivMonthNext.isEnabled) 1f else 0.35f
        renderButtonState()
        // A server cycle with days replaces the locally built 42-cell month grid.
        val cycleCells = buildCycleCalendarCells(safeStatus.cycle)
        if (cycleCells != null) {
            calendarAdapter.submitList(cycleCells)
        } else {
            calendarAdapter.submitList(buildCalendarCells(safeStatus))
        }
    }

    /**
     * Builds cells from the server cycle: month_days is preferred, and week_days is used only when
     * month_days is null or empty; returns null when neither has entries, so callers fall back to
     * buildCalendarCells.
     */
    private fun buildCycleCalendarCells(cycle: SignInStatusResponse.CycleInfo?): List<CalendarCell>? {
        if (cycle == null) return null
        val monthDays = cycle.month_days
        val weekDays = cycle.week_days
        if (monthDays.isNullOrEmpty() && (weekDays == null || weekDays.isEmpty())) return null

        val todayCalendar = Calendar.getInstance()
        val todayKey = formatDate(todayCalendar.timeInMillis)
        // Only the month view gets weekday padding; a week list is laid out from column 0.
        val useMonth = !monthDays.isNullOrEmpty()
        val days = if (useMonth) monthDays!! else weekDays ?: return null
        val cells = mutableListOf<CalendarCell>()

        // 月份视图需要前导空白格来对齐星期
        if (useMonth) {
            val firstDay = days.firstOrNull()
            if (firstDay != null) {
                val dateText = firstDay.date
                if (dateText != null) {
                    // Any parse error leaves the grid without padding instead of failing the
                    // render.
                    try {
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                        val dt = sdf.parse(dateText)
                        if (dt != null) {
                            val firstCalendar = Calendar.getInstance().apply { time = dt }
                            normalizeDayStart(firstCalendar)
                            // DAY_OF_WEEK is 1 for Sunday, so a month whose first day is a
                            // Wednesday (4) gets 3 blank cells.
                            val firstDayOfWeek = firstCalendar.get(Calendar.DAY_OF_WEEK) - 1
                            for (i in 0 until firstDayOfWeek) {
                                // Blank cells have an empty key and every flag false, so a tap on
                                // one is rejected in handleDateSelected without a toast.
                                cells.add(CalendarCell("", "", false, false, false, false, false, false, false, false))
                            }
                        }
                    } catch (e: Throwable) { /* 日期解析失败时跳过前导空白格 */ }
                }
            }
        }

        for (dayInfo in days) {
            val dateKey = dayInfo.date ?: ""
            // Day number from the key's last two characters with the leading zero dropped: a key
            // ending in 07 gives "7".
            val dayText = dateKey.takeLast(2).trimStart('0')
            cells.add(
                CalendarCell(
                    dateKey = dateKey,
                    dateText = dayText,
                    isCurrentMonth = true,
                    isToday = dayInfo.isIs_today,
                    isSelected = dateKey == selectedDateKey,
                    isSigned = dayInfo.isSigned,
                    isMakeupSigned = dayInfo.isIs_makeup,
                    isFuture = dayInfo.isIs_future,
                    canMakeup = false,
                    isSelectable = !dayInfo.isIs_future
                )
            )
        }

        return cells
    }

    /**
     * The loading flag overrides everything; otherwise only SignToday and Makeup enable the
     * button, and the exhaustive when means each action needs a label.
     */
    private fun renderButtonState() {
        if (isSignAdLoading) {
            binding.btnSignIn.isEnabled = false
            binding.btnSignIn.alpha = 0.6f
            binding.btnSignIn.text = "加载中"
            return
        }

        val action = resolveSelectedAction(currentStatus)
        val enabled = action == CalendarAction.SignToday || action == CalendarAction.Makeup
        binding.btnSignIn.isEnabled = enabled
        binding.btnSignIn.alpha = if (enabled) 1f else 0.6f
        binding.btnSignIn.text = when (action) {
            CalendarAction.Loading -> "加载中"
            CalendarAction.SignToday -> "立即签到"
            CalendarAction.TodaySigned -> "今日已签到"
            CalendarAction.TodayUnavailable -> "今日暂不可签到"
            CalendarAction.Makeup -> "立即补签"
            CalendarAction.Signed -> "已签到"
            CalendarAction.Future -> "未到日期"
            CalendarAction.Unavailable -> "不可补签"
        }
    }

    /**
     * Builds a fixed 6×7 = 42-cell grid starting on the Sunday on or before the first of the
     * visible month, so days of the neighbouring months fill both ends. For a month starting on
     * Wednesday, leadingEmptyCount is 3 and the grid starts three days before the 1st.
     */
    private fun buildCalendarCells(status: SignInStatusResponse): List<CalendarCell> {
        val today = Calendar.getInstance().apply { normalizeDayStart(this) }
        val firstDayOfMonth = (visibleMonthCalendar.clone() as Calendar).apply {
            set(Calendar.DATE, 1)
            normalizeDayStart(this)
        }
        val leadingEmptyCount = firstDayOfMonth.get(Calendar.DAY_OF_WEEK) - 1
        val calendarStart = firstDayOfMonth.clone() as Calendar
        calendarStart.add(Calendar.DATE, -leadingEmptyCount)

        val signedDates = buildSignedDateSet(status)
        val makeupSignedDates = buildMakeupSignedDateSet(status)
        val makeupDates = status.makeup?.makeup_dates.orEmpty().toSet()
        val todayKey = formatDate(today.timeInMillis)
        val visibleMonth = visibleMonthCalendar.get(Calendar.MONTH)
        val visibleYear = visibleMonthCalendar.get(Calendar.YEAR)
        val cells = mutableListOf<CalendarCell>()

        for (index in 0 until 42) {
            val cellCalendar = calendarStart.clone() as Calendar
            cellCalendar.add(Calendar.DATE, index)
            // Keeps each cell at midnight so its millis compare directly with today's.
            normalizeDayStart(cellCalendar)

            val timeInMillis = cellCalendar.timeInMillis
            val year = cellCalendar.get(Calendar.YEAR)
            val month = cellCalendar.get(Calendar.MONTH)
            val dayOfMonth = cellCalendar.get(Calendar.DATE)
            val dateKey = formatDate(timeInMillis)
            val isCurrentMonth = year == visibleYear && month == visibleMonth
            // Strictly after today's midnight, so today itself is not future.
            val isFuture = timeInMillis > today.timeInMillis
            val isSigned = dateKey in signedDates
            val isMakeupSigned = dateKey in makeupSignedDates
            val isMakeupDate = dateKey in makeupDates
            // Only days of the visible month up to today can be selected; neighbouring-month cells
            // are shown but inert.
            val isSelectable = isCurrentMonth && !isFuture

            cells.add(
                CalendarCell(
                    dateKey = dateKey,
                    dateText = dayOfMonth.toString(),
                    isCurrentMonth = isCurrentMonth,
                    isToday = dateKey == todayKey,
                    isSelected = dateKey == selectedDateKey,
                    isSigned = isSigned,
                    isMakeupSigned = isMakeupSigned,
                    isFuture = isFuture,
                    canMakeup = isMakeupDate,
                    isSelectable = isSelectable
                )
            )
        }

        return cells
    }

    /**
     * Entries without sign_date are dropped; makeup-signed entries are included too.
     */
    private fun buildSignedDateSet(status: SignInStatusResponse): Set<String> {
        return status.signed_days.orEmpty().mapNotNull { it.sign_date }.toSet()
    }

    /**
     * Subset of the signed dates whose entries are flagged as makeup, used to show the makeup dot.
     */
    private fun buildMakeupSignedDateSet(status: SignInStatusResponse): Set<String> {
        return status.signed_days.orEmpty().filter { it.isIs_makeup }.mapNotNull { it.sign_date }.toSet()
    }

    private fun formatMonthTitle(calendar: Calendar): String {
        // "M" is unpadded, so single-digit months show without a leading zero.
        return SimpleDateFormat("yyyy年M月", Locale.CHINA).format(calendar.time)
    }

    /**
     * Forward moves stop at the current month; after a move, the selection is reset by
     * pickDefaultSelectedDate and everything is re-rendered.
     */
    private fun switchMonth(offset: Int) {
        if (offset > 0 && isVisibleMonthCurrentOrFuture()) return
        visibleMonthCalendar.add(Calendar.MONTH, offset)
        // Pinned to the 1st again and normalised, so the visible month stays on the first day at
        // midnight.
        visibleMonthCalendar.set(Calendar.DATE, 1)
        normalizeDayStart(visibleMonthCalendar)
        selectedDateKey = pickDefaultSelectedDate(currentStatus ?: SignInStatusResponse())
        renderSignStatus(currentStatus)
    }

    /**
     * Only future cells get a toast; other non-selectable cells, neighbouring-month days and
     * padding, are ignored silently.
     */
    private fun handleDateSelected(dateCell: CalendarCell) {
        if (!dateCell.isSelectable) {
            if (dateCell.isFuture) {
                ToastUtils.showShort("还没有到签到日期")
            }
            return
        }

        selectedDateKey = dateCell.dateKey
        val status = currentStatus ?: SignInStatusResponse()
        // Uses the same source choice as renderSignStatus so the highlight moves within the same
        // grid.
        calendarAdapter.submitList(buildCycleCalendarCells(status.cycle) ?: buildCalendarCells(status))
        renderButtonState()
    }

    /**
     * For the current month the default is today. For any other month it walks back from the last
     * day and returns the latest date that is signed or listed for makeup, or the last day of the
     * month when none is.
     */
    private fun pickDefaultSelectedDate(status: SignInStatusResponse): String {
        val today = Calendar.getInstance().apply { normalizeDayStart(this) }
        val currentVisibleYear = visibleMonthCalendar.get(Calendar.YEAR)
        val currentVisibleMonth = visibleMonthCalendar.get(Calendar.MONTH)
        if (
            currentVisibleYear == today.get(Calendar.YEAR) &&
            currentVisibleMonth == today.get(Calendar.MONTH)
        ) {
            return formatDate(today.timeInMillis)
        }

        val monthDate = (visibleMonthCalendar.clone() as Calendar).apply {
            set(Calendar.DATE, getActualMaximum(Calendar.DATE))
            normalizeDayStart(this)
        }
        val actualSigned = buildSignedDateSet(status)
        val makeupDates = status.makeup?.makeup_dates.orEmpty().toSet()
        val cursor = (monthDate.clone() as Calendar)
        // Stops once the cursor steps into the previous month.
        while (cursor.get(Calendar.MONTH) == currentVisibleMonth) {
            val dateKey = formatDate(cursor.timeInMillis)
            if (dateKey in actualSigned || dateKey in makeupDates) {
                return dateKey
            }
            cursor.add(Calendar.DATE, -1)
        }
        return formatDate(monthDate.timeInMillis)
    }

    private fun isVisibleMonthCurrentOrFuture(): Boolean {
        val today = Calendar.getInstance()
        // year*12+month gives one increasing month count, so December of one year (month 11) and
        // January of the next (month 0) differ by exactly 1.
        val todayIndex = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH)
        val visibleIndex = visibleMonthCalendar.get(Calendar.YEAR) * 12 + visibleMonthCalendar.get(Calendar.MONTH)
        return visibleIndex >= todayIndex
    }

    private fun normalizeDayStart(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    /**
     * Zero-padded keys, so they sort as strings and can be compared with the date strings in the
     * status response.
     */
    private fun formatDate(timeInMillis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(timeInMillis)
    }

    private fun formatCoinAmount(amount: Int): String {
        // Values of 10000 or more show in units of 万 with one decimal: 12345 gives 1.2345 and
        // prints "1.2万".
        return if (amount >= 10000) {
            String.format(Locale.CHINA, "%.1f万", amount / 10000f)
        } else {
            amount.toString()
        }
    }

    /**
     * One grid cell; dateKey is yyyy-MM-dd or empty for padding, and isSelectable alone decides
     * whether handleDateSelected accepts a tap.
     */
    data class CalendarCell(
        val dateKey: String,
        val dateText: String,
        val isCurrentMonth: Boolean,
        val isToday: Boolean,
        val isSelected: Boolean,
        val isSigned: Boolean,
        val isMakeupSigned: Boolean,
        val isFuture: Boolean,
        val canMakeup: Boolean,
        val isSelectable: Boolean
    )

    /**
     * What the button means for the selected date; resolveSelectedAction picks one and both click
     * handling and button rendering switch on it.
     */
    private enum class CalendarAction {
        Loading,
        SignToday,
        TodaySigned,
        TodayUnavailable,
        Makeup,
        Signed,
        Future,
        Unavailable
    }

    /**
     * submitList replaces every item and calls notifyDataSetChanged, so each selection change
     * rebinds the whole grid.
     */
    private class SignInCalendarAdapter(
        private val onDateClick: (CalendarCell) -> Unit
    ) : RecyclerView.Adapter<SignInCalendarViewHolder>() {

        private val items = mutableListOf<CalendarCell>()

        fun submitList(list: List<CalendarCell>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInCalendarViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_date, parent, false)
            return SignInCalendarViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: SignInCalendarViewHolder, position: Int) {
            holder.bind(items[position], onDateClick)
        }

        override fun getItemCount(): Int = items.size
    }

    private class SignInCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val viewCurrentCircle: View = itemView.findViewById(R.id.viewCurrentCircle)
        private val tvDate: TextView = itemView.findViewById(R.id.tvDate)
        private val viewSignDot: View = itemView.findViewById(R.id.viewSignDot)
        private val viewMakeupDot: View = itemView.findViewById(R.id.viewMakeupDot)

        fun bind(cell: CalendarCell, onDateClick: (CalendarCell) -> Unit) {
            tvDate.text = cell.dateText
            tvDate.isSelected = cell.isSelected
            // Text enabled state follows month and future only; the row's own enabled state uses
            // isSelectable.
            tvDate.isEnabled = cell.isCurrentMonth && !cell.isFuture

            viewCurrentCircle.visibility = if (cell.isSelected) View.VISIBLE else View.GONE

            // Dot priority: plain signed shows the sign dot; makeup-signed and makeup-eligible
            // days share the makeup dot.
            when {
                cell.isSigned && !cell.isMakeupSigned -> {
                    viewSignDot.visibility = View.VISIBLE
                    viewMakeupDot.visibility = View.GONE
                }
                cell.isMakeupSigned -> {
                    viewSignDot.visibility = View.GONE
                    viewMakeupDot.visibility = View.VISIBLE
                }
                cell.canMakeup -> {
                    viewSignDot.visibility = View.GONE
                    viewMakeupDot.visibility = View.VISIBLE
                }
                else -> {
                    viewSignDot.visibility = View.GONE
                    viewMakeupDot.visibility = View.GONE
                }
            }

            // Neighbouring-month cells are dimmed more (0.25) than future cells (0.35).
            itemView.alpha = when {
                !cell.isCurrentMonth -> 0.25f
                cell.isFuture -> 0.35f
                else -> 1f
            }
            itemView.isEnabled = cell.isSelectable
            // A new listener on each bind captures the current cell, so a recycled holder reports
            // its latest data.
            itemView.setOnClickListener { onDateClick(cell) }
        }
    }

    // ==================== Activity Result ====================
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Address-list results are handled here: on an OK result with data, the id (0 if absent),
        // name and phone go to the helper, while any other result is only logged; other request
        // codes go to the superclass.
        when (requestCode) {
            21001 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val addressId = data.getLongExtra("address_id", 0L)
                    val addressName = data.getStringExtra("address_name")
                    val addressPhone = data.getStringExtra("address_phone")
                    LogUtil.d("MarketingLottery",
                        "营销抽奖地址列表返回: result=OK, addressId=$addressId, name=$addressName, phone=$addressPhone")
                    marketingHelper?.onAddressResult(addressId, addressName, addressPhone)
                } else {
                    LogUtil.d("MarketingLottery",
                        "营销抽奖地址列表取消: resultCode=$resultCode")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // ==================== 生命周期 ====================
    override fun onDestroy() {
        // Hides without redrawing, which also cancels the pending timeout, then releases the
        // helper before the base class tears down.
        hideSignAdLoading(false)
        marketingHelper?.release()
        super.onDestroy()
    }

    /**
     * Layout resource id reported to the base class.
     */
    override fun getLayoutId(): Int = R.layout.activity_sign_in_task
}
