/*
 * Drives a dashboard screen showing token totals and price, a price trend line chart, the user's
 * trade statistics and a short order list, plus a flow for joining a trade. On initialize the
 * panels, chart and list are set up first; then the market-state and trade-statistics loaders each
 * send a request and attach LiveData observers on the mediator, and requests sent later on resume,
 * unhide, pull-to-refresh or after a purchase are delivered to those observers. A pull-to-refresh
 * ends only after three counted responses (market state, trade statistics, account dashboard)
 * reach checkAndFinishRefresh. The account dashboard response is kept in accountBean, and its
 * balance caps the participate dialog. Server numbers are turned into strings and shown through
 * BigDecimal formatters that change precision and units by magnitude.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.ExchangeOrderAdapter
import com.landavan.juhuang.base.BaseFragment
import com.landavan.juhuang.bean.AccountDashboardResponse
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.HangModule
import com.landavan.juhuang.bean.JiaoModule
import com.landavan.juhuang.bean.UserTotalModule
import com.landavan.juhuang.bean.XieyiBean
import com.landavan.juhuang.databinding.FragmentStartBinding
import com.landavan.juhuang.model.ExchangeOrderBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.activity.ExchangeDetailsActivity
import com.landavan.juhuang.ui.activity.LogOffGroupActivity
import com.landavan.juhuang.ui.dialog.ContactServiceDialog
import com.landavan.juhuang.ui.dialog.ParticipateConfirmDialog
import com.landavan.juhuang.ui.dialog.RedeemConfirmDialog
import com.landavan.juhuang.ui.mvvm.MVVMStarediator
import com.landavan.lib_base.util.bindingView
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.utilcode.util.ToastUtils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 开始页面Fragment
 *
 */
class StartFragment : BaseFragment<MVVMStarediator>() {

    /**
     * Views come from the inflated layout through requireView(), so binding may only be used while
     * the fragment has a view; requireView throws otherwise.
     */
    private val binding: FragmentStartBinding by bindingView {
        FragmentStartBinding.bind(requireView())
    }
    /**
     * Last successful account dashboard payload; it stays null until the first such response
     * arrives, and while null the participate dialog refuses with a toast.
     */
    private var accountBean: AccountDashboardResponse? = null
    private lateinit var orderAdapter: ExchangeOrderAdapter
    /**
     * updateOrderList maps this index to the order filter: 0 means no status filter, 1 means
     * COMPLETED_SELL and 2 means COMPLETED.
     */
    private var currentTab = 0 // 0:兑换记录, 1:已售金额, 2:正在出售
    /**
     * Held true for 1000 ms after an automatic refresh, so repeated onResume or onHiddenChanged
     * calls in that window do not send the three requests again.
     */
    private var isRefreshing = false // 防止重复刷新
    /**
     * While false, responses pass through checkAndFinishRefresh without advancing
     * refreshCompletedCount.
     */
    private var isManualRefresh = false // 是否是手动刷新（下拉刷新）
    /**
     * Reset both when a pull starts and when it finishes, so each pull counts only its own
     * responses.
     */
    private var refreshCompletedCount = 0 // 刷新完成的接口计数
    /**
     * Must equal the number of observers that call checkAndFinishRefresh: market state, trade
     * statistics and account dashboard.
     */
    private val totalRefreshInterfaces = 3 // 总共需要刷新的接口数量（市场状态、交易统计、账户仪表盘）

    override fun getLayoutId(): Int {
        return R.layout.fragment_start
    }

    /**
     * The list and chart are configured before any data loads, and the two loaders both send the
     * first requests and attach the observers that all later refreshes report to.
     */
    override fun initialize() {
        binding.mToolbar.setTitle(R.string.play_method_title)
        binding.tvMore.setOnClickListener {
            LogOffGroupActivity.start(requireActivity())
        }
        bindTokenPanel()
        bindEarningsPanel()
        bindTrendChart()
        bindRedeemButton()
        bindOrderList()
        // 初始化下拉刷新
        initRefreshLayout()
        // 加载市场状态数据
        getMarketState()
        // 加载交易统计数据
        getTradeStatistics()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, subject to the visibility and cool-down
        // checks in refreshDataIfVisible.
        refreshDataIfVisible()
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reacts only when the fragment is shown again while resumed; hiding it does nothing.
        if (!hidden && isResumed) {
            refreshDataIfVisible()
        }
    }

    // 通用wenan接口获取方法，用于获取指定key的数据
    private fun fetchWenanWithKey(key: String, callback: (String?) -> Unit) {
        // Each call builds its own BizModel, fetches the whole wenanAll payload and hands back
        // only the field named by key; an unknown key, a non-success response or a failure all
        // give callback(null), which callers turn into an error toast.
        val bizModel = BizModel()
        bizModel.wenanAll(key).subscribe(object : RxObserver<GankBaseBean<XieyiBean>>() {
            override fun onSuccess(data: GankBaseBean<XieyiBean>) {
                if (data.isSuccess()) {
                    val wenanData = data.data
                    // 根据key返回对应的字段
                    val result = when (key) {
                        "wanfa" -> wenanData?.wanfa
                        "yinsi" -> wenanData?.yinsi
                        "kefu" -> wenanData?.kefu
                        "xieyi" -> wenanData?.xieyi
                        "invite" -> wenanData?.invite
                        else -> null
                    }
                    // result can still be null on success when the payload or that field is null.
                    callback(result)
                } else {
                    callback(null)
                }
            }
            
            override fun onFailure(error: ErrorBean) {
                // Base failure handling runs first, then the caller still receives null so its own
                // message shows.
                super.onFailure(error)
                callback(null)
            }
        })
    }

    /**
     * 初始化下拉刷新
     */
    private fun initRefreshLayout() {
        // 禁用上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false)
        // 设置下拉刷新监听
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            // 标记为手动刷新（下拉刷新中），重置计数器
            isManualRefresh = true
            // Resetting here makes this pull wait for three fresh responses; automatic refreshes
            // never increment the counter.
            refreshCompletedCount = 0
            mMediator.getMarketState()
            mMediator.getTradeStatistics()
            // The list reload sent next is not counted, so the refresh indicator can close before
            // or after the list updates.
            mMediator.getAccountDashboard()
            // 更新订单列表（不在计数中，作为附加操作）
            updateOrderList()
        }
    }

    /**
     * 检查并完成刷新（当所有接口都完成后才结束刷新）
     */
    private fun checkAndFinishRefresh() {
        // Example of a pull: market state succeeds (1), statistics fails with a toast (2), the
        // dashboard arrives (3), so 3 >= 3 finishes the refresh and clears both fields.
        if (isManualRefresh) {
            refreshCompletedCount++
            if (refreshCompletedCount >= totalRefreshInterfaces) {
                binding.refreshLayout.finishRefresh()
                isManualRefresh = false // 重置刷新状态
                refreshCompletedCount = 0 // 重置计数
            }
        }
    }

    /**
     * 在页面处于可见状态时自动刷新数据
     */
    private fun refreshDataIfVisible() {
        // All three conditions must hold: resumed, not hidden, and no automatic refresh fired
        // within the last second.
        if (isResumed && !isHidden && !isRefreshing) {
            isRefreshing = true
            mMediator.getMarketState()
            mMediator.getTradeStatistics()
            mMediator.getAccountDashboard()
            // 延迟重置刷新状态，避免频繁刷新
            binding.root.postDelayed({
                isRefreshing = false
            }, 1000)
        }
    }

    /**
     * 调用市场状态接口
     */
    private fun getMarketState() {
        // The request goes out first, then observers are attached with this fragment as lifecycle
        // owner; LiveData delivers later responses and also hands a newly active observer the
        // value it already holds.
        mMediator.getMarketState()
        // 监听市场状态数据
        mMediator.marketStateData.observe(this) { response ->
            if (response.isSuccess()) {
                // A success with null data leaves the UI as it was but still counts toward the
                // pull-to-refresh total.
                response.data?.let { hangModule ->
                    // 更新UI数据
                    updateMarketStateUI(hangModule)
                }
                // 标记接口完成（用于下拉刷新计数）
                checkAndFinishRefresh()
            } else {
                // 错误处理
                ToastUtils.showShort(response.error?.msg() ?: "获取市场状态失败")
                checkAndFinishRefresh() // 即使失败也要计数
            }
        }
        // The dashboard observer is attached here; a success only stores the payload, which
        // showParticipateConfirmDialog reads later.
        mMediator.accountDashboardData.observe(this) { response ->
            if (response.isSuccess()) {
                accountBean = response.data
                // 标记接口完成（用于下拉刷新计数）
                checkAndFinishRefresh()
            } else {
                // 错误处理
                checkAndFinishRefresh() // 即使失败也要计数
            }
        }
    }

    /**
     * 更新市场状态UI数据
     */
    private fun updateMarketStateUI(data: HangModule) {
        // 更新市场状态数据
        data.market_state?.let { marketState ->
            // 更新当前总交易代币
            binding.tvTokenTotal.text = formatNumber(marketState.current_total_token)
            // 更新当前代币价格
            binding.tvTokenPrice.text = formatPrice(marketState.current_price)
        }

        // 更新价格走势图表
        data.price_trends_data?.let { trends ->
            if (trends.isNotEmpty()) {
                // 转换数据：从API格式转换为图表需要的格式
                val chartData = trends.map { item ->
                    // 提取时间标签（从 create_at 字段中提取，格式：HH:mm）
                    val timeLabel = item.create_at?.let { timeStr ->
                        if (timeStr.length >= 16) {
                            // 格式：yyyy-MM-dd HH:mm:ss -> HH:mm
                            timeStr.substring(11, 16)
                        } else {
                            ""
                        }
                    } ?: ""
                    // 转换价格（String -> Float）
                    val priceValue = item.price?.toFloatOrNull() ?: 0f
                    // Each trend item becomes a (label, price) pair: a create_at of at least 16
                    // characters gives characters 11 to 15, the HH:mm part of the layout noted
                    // above; a shorter or null one gives an empty label, and a missing or
                    // unparsable price gives 0f, so that point is plotted at zero and not dropped.
                    Pair(timeLabel, priceValue)
                }
                
                if (chartData.isNotEmpty()) {
                    // 显示图表
                    binding.lineChart.visibility = View.VISIBLE
                    // The chart is made visible before it is filled; a null or empty
                    // price_trends_data hides it, and a null market_state leaves the token total
                    // and price as last shown.
                    updateTrendChart(chartData)
                } else {
                    // 数据为空，隐藏图表
                    binding.lineChart.visibility = View.GONE
                }
            } else {
                // 数据为空，隐藏图表
                binding.lineChart.visibility = View.GONE
            }
        } ?: run {
            // 数据为 null，隐藏图表
            binding.lineChart.visibility = View.GONE
        }
    }

    /**
     * 调用交易统计接口
     */
    private fun getTradeStatistics() {
        // Same pattern as getMarketState: send the request, then observe tradeStatisticsData, with
        // both success and failure reaching checkAndFinishRefresh.
        mMediator.getTradeStatistics()
        // 监听交易统计数据
        mMediator.tradeStatisticsData.observe(this) { response ->
            if (response.isSuccess()) {
                response.data?.let { userTotalModule ->
                    // 更新UI数据
                    updateTradeStatisticsUI(userTotalModule)
                }
                // 标记接口完成（用于下拉刷新计数）
                checkAndFinishRefresh()
            } else {
                // 错误处理
                ToastUtils.showShort(response.error?.msg() ?: "获取交易统计失败")
                checkAndFinishRefresh() // 即使失败也要计数
            }
        }
    }

    /**
     * 更新交易统计UI数据
     */
    private fun updateTradeStatisticsUI(data: UserTotalModule) {
        // 更新我的TOKEN
        binding.tvMyToken.text = formatNumber(data.user_total_token.toString())
        // 更新预估收益
        binding.tvEstimatedIncome.text = formatWanNumber(data.user_all_total_amount.toString())
        // 更新总投资
        binding.tvTotalInvest.text = formatWanNumber(data.user_buy_total_amount.toString())
        // 更新可兑换到账数据
        binding.tvSoldAmount.text = formatWanNumber(data.amount_statistics?.let { (it.getSOLD() + it.getMANUAL_SOLD()).toString() } ?: "0")
        // 待解锁
        binding.tvTradingAmount.text = formatWanNumber((data.amount_statistics?.getEXECUTED() ?: 0.0).toDouble().toString())
        // 更新订单统计数据
        binding.tvTotalOrders.text = data.total_count.toString()
        // Sold order counts add SOLD and MANUAL_SOLD, as the sold amount above does; when
        // amount_statistics is null, the sold amount becomes "0" and the pending amount "0.0", and
        // formatWanNumber shows both as 0.00.
        binding.tvSoldOrders.text = (data.statistics.getSOLD() + data.statistics.getMANUAL_SOLD()).toString()
        binding.tvProcessingOrders.text = data.statistics.getEXECUTED().toString()
        binding.tvQueueOrders.text = data.statistics.getQUEUED().toString()
    }

    /**
     * 更新走势图表
     * @param data 数据列表，每项包含时间和价格
     */
    private fun updateTrendChart(data: List<Pair<String, Float>>) {
        // Each point's x is its list index and the labels list uses the same indexing, so
        // IndexAxisValueFormatter puts the matching HH:mm label under each point while the price
        // becomes y.
        val chart = binding.lineChart
        
        // 准备数据
        val entries = data.mapIndexed { index, (_, price) ->
            Entry(index.toFloat(), price)
        }
        
        // 颜色与风格
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.start_chart_primary) // 曲线主色
        
        // 创建数据集
        val dataSet = LineDataSet(entries, "").apply {
            color = primaryColor
            lineWidth = 2.0f
            setDrawValues(false) // 不显示数值标签
            setDrawCircles(true)
            setDrawCircleHole(true)
            circleRadius = 4.0f
            circleColor = primaryColor
            circleHoleColor = android.graphics.Color.WHITE
            circleHoleRadius = 2.0f
            mode = LineDataSet.Mode.CUBIC_BEZIER
            // 启用填充，让曲线下方区域被填充
            setDrawFilled(true)
            fillColor = primaryColor
            // fillAlpha uses the 0 to 255 scale, so 45 gives a light tint under the curve.
            fillAlpha = 45 // 填充透明度
        }
        
        // 设置数据
        val lineData = LineData(dataSet)
        // Assigning data replaces any previous data set, so each market-state response redraws the
        // whole series.
        chart.data = lineData
        
        // 设置X轴标签
        val xAxis = chart.xAxis
        val labels = data.map { it.first }
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        xAxis.granularity = 1f
        // With n points the axis spans -0.5 to n - 0.5; for example 8 points give -0.5 to 7.5,
        // putting the first and last dots half a step in from the edges.
        xAxis.axisMinimum = -0.5f  // 增加左侧偏移，给第一个数据点留出显示空间
        xAxis.axisMaximum = data.size - 1 + 0.5f  // 增加右侧偏移，给最后一个数据点留出显示空间
        
        // 如果数据点超过5个，允许滚动查看
        if (data.size > 5) {
            // 设置可见范围为5个数据点
            chart.setVisibleXRangeMaximum(5f)
            // With more than five points the window shows 3 to 5 index units and moveViewToX
            // scrolls to the last index, so 8 points open on the newest ones and the user drags
            // left for older ones.
            chart.setVisibleXRangeMinimum(3f)
            // 默认显示最新的数据（移动到最后）
            chart.moveViewToX((data.size - 1).toFloat())
        } else {
            // 数据点不足5个，全部显示
            chart.setVisibleXRangeMaximum(data.size.toFloat())
            // With five or fewer points, minimum and maximum are both n, which fixes the window to
            // the whole series so pinch zoom cannot narrow it; 3 points lock the range at 3.
            chart.setVisibleXRangeMinimum(data.size.toFloat())
        }
        
        // 刷新图表
        chart.animateX(500)
        chart.invalidate()
    }

    private fun bindTokenPanel() {
        binding
    }

    private fun bindEarningsPanel() {
        // The earnings panel's history button opens the same LogOffGroupActivity as the toolbar's
        // more link.
        binding.btnExchangeHistory.setOnClickListener {
            LogOffGroupActivity.start(requireActivity())
        }
    }

    /** 配置走势图，返回X轴 */
    private fun bindTrendChart(): XAxis {
        // Sets up the chart once: touch, horizontal drag and horizontal zoom only, with Y fixed;
        // updateTrendChart later replaces the visible-range limits set here to suit each data set.
        val chart = binding.lineChart
        
        // 基本设置
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        
        // 启用交互功能
        chart.setTouchEnabled(true)
        chart.isDragEnabled = true  // 启用拖动
        chart.setDragXEnabled(true)
        chart.setDragYEnabled(false)
        chart.isScaleEnabled = true  // 启用缩放
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(false)
        chart.setPinchZoom(true)  // 启用捏合缩放
        
        // 设置可见范围：默认显示5个数据点
        chart.setVisibleXRangeMaximum(5f)
        chart.setVisibleXRangeMinimum(3f)
        
        // 增加图表边距，让数据点和标签有更多空间显示
        chart.setExtraOffsets(8f, 8f, 8f, 16f)  // 左、上、右、下边距
        
        // Y 轴
        val leftAxis = chart.axisLeft
        leftAxis.textColor = android.graphics.Color.parseColor("#5A5A5A")
        leftAxis.setDrawGridLines(true)
        leftAxis.gridColor = android.graphics.Color.parseColor("#E8E8E8")
        // The left axis is pinned at zero, so points that fell back to 0f sit on the baseline.
        leftAxis.axisMinimum = 0f  // 从0开始显示，确保左侧有足够空间
        chart.axisRight.isEnabled = false
        
        // X 轴
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.textColor = android.graphics.Color.parseColor("#5A5A5A")
        xAxis.setDrawGridLines(false)
        xAxis.setAvoidFirstLastClipping(true)  // 防止第一个和最后一个标签被裁剪
        
        return xAxis
    }

    private fun bindRedeemButton() {
        // The dashboard request is sent but the dialog opens at once; the participate step reads
        // accountBean, which holds this response only if it has arrived by then.
        binding.btnRedeemNow.setOnClickListener {
            // 调用用户信息接口获取用户金额
            mMediator.getAccountDashboard()
            // 显示参与弹窗
            showRedeemConfirmDialog()
        }
    }

    /**
     * 显示赎回确认弹窗
     */
    private fun showRedeemConfirmDialog() {
        // 参与
        val getWanfaContent: () -> Unit = {
            // 显示参与确认弹窗
            showParticipateConfirmDialog()
        }
        
        // 查看规则
        val onViewRule: () -> Unit = {
            fetchWenanWithKey("wanfa") { wanfaContent ->
                if (wanfaContent != null) {
                    // Rule text is fetched again on each tap; activity?.let skips the dialog if
                    // the fragment has no activity when the response arrives.
                    activity?.let { ContactServiceDialog(it, wanfaContent, "玩法规则").show() }
                } else {
                    ToastUtils.showShort("获取玩法规则失败")
                }
            }
        }
        
        // Confirm leads to the participate dialog, whose back action calls this method again, so
        // the user can go back and forth between the two dialogs.
        RedeemConfirmDialog(
            context = requireContext(),
            onConfirmListener = getWanfaContent,
            onViewRulesListener = onViewRule
        ).show()
    }

    /**
     * 显示参与确认弹窗
     */
    private fun showParticipateConfirmDialog() {
        // 使用真实用户余额
        val userBalance = accountBean?.balance
        // A missing dashboard is treated the same as an empty balance.
        if (userBalance == null) {
            ToastUtils.showShort("余额不足")
            return
        }
        // The balance is divided by 10000 and truncated to get maxAmount: 35000 gives 3.5 and a
        // cap of 3, while 9999 gives 0.9999, which is under 1 and ends with the toast.
        val userBalanceDouble = userBalance.toDouble() / 10000
        if (userBalanceDouble < 1) {
            ToastUtils.showShort("余额不足")
            return
        }
        val maxAmount = userBalanceDouble.toInt()
        
        // 确认参与
        val onConfirm: (Int) -> Unit = { participateAmount ->
            buyTrade(participateAmount)
        }
        
        // 查看规则
        val onViewRule: () -> Unit = {
            // 返回赎回确认弹窗
            showRedeemConfirmDialog()
        }
        
        // The dialog receives the raw balance and the cap; the Int amount the user picks goes
        // straight to buyTrade.
        ParticipateConfirmDialog(
            context = requireContext(),
            maxQuantity = maxAmount,
            balance = userBalance.toDouble(),
            onInvestListener = onConfirm,
            onBackListener = onViewRule
        ).show()
    }

    /**
     * 执行购买交易
     */
    private fun buyTrade(buyAmount: Int) {
        // The loading dialog covers the request and is hidden both in onSuccess and in onError.
        showLoadingDialog()
        val bizModel = BizModel()
        bizModel.buyTrade(
            buyAmount
        ).subscribe(object : RxObserver<GankBaseBean<String>>() {
            override fun onSuccess(data: GankBaseBean<String>) {
                hideLoadingDialog()
                // Only a success runs both loaders again and reloads the current tab's list; a
                // non-success reply just closes the loading dialog without a message.
                if (data.isSuccess()) {
                    // 购买成功，刷新数据
                    // 刷新交易统计数据
                    getTradeStatistics()
                    // 刷新市场状态数据
                    getMarketState()
                    // 刷新订单列表
                    updateOrderList()
                }
            }
            
            override fun onError(e: Throwable) {
                hideLoadingDialog()
            }
        })
    }

    /**
     * 格式化数字：智能显示小数位，去除无意义的尾随0
     * 使用 BigDecimal 处理大数字和高精度小数，避免 Float 精度丢失
     * @param valueStr String 类型的数值字符串
     * @return 格式化后的字符串
     */
    private fun formatNumber(valueStr: String?): String {
        // Null, blank, zero at any scale such as "0.00", and text BigDecimal cannot parse all give
        // "0". Branches use the absolute value: below 1 goes to formatSmallNumber, 1 up to 1000 to
        // formatMediumNumber, and 1000 or more to formatLargeNumber, so "12345.678" becomes
        // "1.23万".
        if (valueStr == null || valueStr.isBlank()) return "0"
        return try {
            val value = BigDecimal(valueStr)
            when {
                value.compareTo(BigDecimal.ZERO) == 0 -> "0"
                value.abs() < BigDecimal("0.0001") -> {
                    // 极小数：显示6位小数
                    formatSmallNumber(value)
                }
                value.abs() < BigDecimal.ONE -> {
                    // 小数（0.0001 到 1）：智能显示小数位
                    formatSmallNumber(value)
                }
                value.abs() < BigDecimal("1000") -> {
                    // 中等数字（1-1000）：智能显示小数位
                    formatMediumNumber(value)
                }
                else -> {
                    // 大数字：使用万、亿单位
                    formatLargeNumber(value)
                }
            }
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 格式化小数（0.0001 到 1）：智能显示小数位，去除尾随0
     */
    private fun formatSmallNumber(value: BigDecimal): String {
        // Scale is 6 below 0.0001, 5 below 0.001 and 4 otherwise, then trailing zeros are
        // stripped: 0.00012345 rounds HALF_DOWN to 0.00012, and 0.5 prints as 0.5. toPlainString
        // keeps small values out of exponent form.
        val absValue = value.abs()
        val scale = when {
            absValue < BigDecimal("0.0001") -> 6
            absValue < BigDecimal("0.001") -> 5
            absValue < BigDecimal("0.01") -> 4
            else -> 4
        }
        val formatted = value.setScale(scale, RoundingMode.HALF_DOWN).stripTrailingZeros()
        return formatted.toPlainString()
    }

    /**
     * 格式化中等数字（1-1000）：智能显示小数位，去除尾随0
     */
    private fun formatMediumNumber(value: BigDecimal): String {
        // Larger values get fewer decimals: 4 below 10, 3 below 100, 2 up to 1000. 12.34567
        // becomes 12.346, and 999.999 rounds to 1000.00, strips to 1E+3, prints as 1000 and gets
        // its separator as 1,000.
        val absValue = value.abs()
        val scale = when {
            absValue < BigDecimal("10") -> 4
            absValue < BigDecimal("100") -> 3
            else -> 2
        }
        val formatted = value.setScale(scale, RoundingMode.HALF_DOWN).stripTrailingZeros()
        // 添加千分位分隔符
        return addThousandSeparator(formatted.toPlainString())
    }

    /**
     * 格式化大数字：使用万、亿单位，保留2位小数
     */
    private fun formatLargeNumber(value: BigDecimal): String {
        // Works on the absolute value and adds the sign afterwards, so addThousandSeparator sees
        // only digits. Below 1亿 the value is divided by 10000 to two places, HALF_DOWN, and
        // stripped: 56789000 becomes 5678.9 and prints as 5,678.9万, while 100000 becomes 10.00,
        // strips to 1E+1, and toPlainString shows it as 10万.
        val absValue = value.abs()
        val sign = if (value < BigDecimal.ZERO) "-" else ""
        
        return when {
            absValue < BigDecimal("100000") -> { // < 10万
                // 万为单位
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val formatted = wanValue.stripTrailingZeros()
                "$sign${formatted.toPlainString()}万"
            }
            absValue < BigDecimal("1000000") -> { // < 100万
                // 万为单位，添加千分位
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val formatted = wanValue.stripTrailingZeros()
                val withSeparator = addThousandSeparator(formatted.toPlainString())
                "$sign${withSeparator}万"
            }
            absValue < BigDecimal("10000000") -> { // < 1000万
                // 万为单位，添加千分位
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val formatted = wanValue.stripTrailingZeros()
                val withSeparator = addThousandSeparator(formatted.toPlainString())
                "$sign${withSeparator}万"
            }
            absValue < BigDecimal("100000000") -> { // < 1亿
                // 万为单位，添加千分位
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val formatted = wanValue.stripTrailingZeros()
                val withSeparator = addThousandSeparator(formatted.toPlainString())
                "$sign${withSeparator}万"
            }
            else -> { // >= 1亿
                // 亿为单位
                val yiValue = absValue.divide(BigDecimal("100000000"), 2, RoundingMode.HALF_DOWN)
                // From 1亿 upward the divisor is 100000000, so 123456789 becomes 1.23 and prints as
                // 1.23亿.
                val formatted = yiValue.stripTrailingZeros()
                val withSeparator = addThousandSeparator(formatted.toPlainString())
                "$sign${withSeparator}亿"
            }
        }
    }

    /**
     * 为数字字符串添加千分位分隔符
     */
    private fun addThousandSeparator(numberStr: String): String {
        // Splits at the dot, keeps parts[1] unchanged as the fraction, groups the integer digits
        // and adds back a leading minus: "-1234567.5" becomes "-1,234,567.5". The digits
        // themselves are not checked, so input is expected in plain notation.
        if (numberStr.isBlank()) return numberStr
        
        val parts = numberStr.split(".")
        val integerPart = parts[0]
        val decimalPart = if (parts.size > 1) ".${parts[1]}" else ""
        
        // 处理负数
        val isNegative = integerPart.startsWith("-")
        val absInteger = if (isNegative) integerPart.substring(1) else integerPart
        
        // A string such as ".5" or "-" has no integer digits and is returned as given.
        if (absInteger.isBlank()) return numberStr
        
        val result = StringBuilder()
        var count = 0
        for (char in absInteger.reversed()) {
            // Walking the reversed digits, a comma goes in front of the 4th, 7th and later every
            // third digit, so 1234567 yields 1,234,567.
            if (count > 0 && count % 3 == 0) {
                result.insert(0, ",")
            }
            result.insert(0, char)
            count++
        }
        
        val formattedInteger = if (isNegative) "-${result}" else result.toString()
        return "$formattedInteger$decimalPart"
    }

    /**
     * 格式化价格：智能显示小数位，去除尾随0
     */
    private fun formatPrice(priceStr: String?): String {
        // Prices follow formatNumber's magnitude rules, so a price of 1000 or more is shown in 万
        // units; 1500 shows as 0.15万.
        return formatNumber(priceStr)
    }

    /**
     * 将数值格式化为万为单位（除以10000，保留2位小数），超过千位数用千分位大数字展示
     * @param valueStr String 类型的数值字符串
     * @return 格式化后的字符串，如 "1,866,706.11万"（千分位展示）
     */
    private fun formatWanNumber(valueStr: String?): String {
        // Unlike formatLargeNumber, this always divides by 10000 and keeps exactly two decimals
        // with no stripping: "123456789" becomes 12345.68 and then "12,345.68万". Null, blank, zero
        // or unparsable input gives "0.00" with no unit.
        if (valueStr == null || valueStr.isBlank()) return "0.00"
        return try {
            val value = BigDecimal(valueStr)
            if (value.compareTo(BigDecimal.ZERO) == 0) {
                "0.00"
            } else {
                // 除以10000，转换为万为单位，保留2位小数
                val wanValue = value.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                // 添加千分位分隔符
                val withSeparator = addThousandSeparator(wanValue.toPlainString())
                "${withSeparator}万"
            }
        } catch (e: Exception) {
            "0.00"
        }
    }

    /** 绑定订单列表 */
    private fun bindOrderList() {
        // The adapter is created before switchTab(0) runs, because that call requests the list
        // right away and its callback fills orderAdapter.
        binding.apply {
            // 初始化Adapter
            orderAdapter = ExchangeOrderAdapter()
            rvOrderList.layoutManager = LinearLayoutManager(requireContext())
            rvOrderList.adapter = orderAdapter
            
            // 订单项点击跳转详情页
            orderAdapter.setOnItemClickListener { _, _, position ->
                val order = orderAdapter.getItem(position)
                // The clicked position reads from the adapter's current list; orderNumber is empty
                // when the server sent no order_id.
                ExchangeDetailsActivity.start(requireActivity(), order.orderNumber)
            }
            
            // 默认选中第一个tab（兑换记录）
            switchTab(0)
            
            // 设置标签切换
            tabHistory.setOnClickListener {
                switchTab(0)
            }
            
            tabSold.setOnClickListener {
                switchTab(1)
            }
            
            tabProcessing.setOnClickListener {
                switchTab(2)
            }
        }
    }

    /** 切换标签 */
    private fun switchTab(tabIndex: Int) {
        // Clicking the tab that is already selected still restyles the tabs and reloads the list.
        currentTab = tabIndex
        updateTabIndicator()
        updateOrderList()
    }

    /** 更新标签指示器 */
    private fun updateTabIndicator() {
        binding.apply {
            // tabs and indicators are parallel lists whose indices must match each other and
            // currentTab; if a tab's first child is not a TextView, only its indicator changes.
            val tabs = listOf(tabHistory, tabSold, tabProcessing)
            val indicators = listOf(indicatorHistory, indicatorSold, indicatorProcessing)
            tabs.forEachIndexed { index, tab ->
                val tabText = tab.getChildAt(0) as? TextView
                val indicator = indicators[index]
                if (index == currentTab) {
                    tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                    tabText?.setTypeface(null, android.graphics.Typeface.BOLD)
                    indicator.visibility = View.VISIBLE
                } else {
                    tabText?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_7a7e83))
                    tabText?.setTypeface(null, android.graphics.Typeface.NORMAL)
                    indicator.visibility = View.GONE
                }
            }
        }
    }

    /** 更新订单列表 */
    private fun updateOrderList() {
        // 根据当前标签获取对应的状态
        val statusParam = when (currentTab) {
            // Tab 0 sends no filter; getTradeOrderList turns the null into an empty string.
            0 -> null // 兑换记录：获取全部数据
            1 -> "COMPLETED_SELL" // 已售金额
            2 -> "COMPLETED" // 正在出售
            else -> null
        }
        // 获取数据：如果是兑换记录（0），status为null；否则根据状态参数获取
        getTradeOrderList(statusParam)
    }


    /**
     * 获取交易订单列表
     * @param status 订单状态：null/""（全部）、"COMPLETED_SELL"（已售金额）、"COMPLETED"（正在出售）
     */
    private fun getTradeOrderList(status: String?) {
        // Each success replaces the adapter's whole list, and both non-success replies and errors
        // clear it after a toast.
        val bizModel = BizModel()
        bizModel.getTradeAll(
            1,
            5,
            status?:""
        ).subscribe(object : RxObserver<GankBaseBean<JiaoModule>>() {
            override fun onSuccess(data: GankBaseBean<JiaoModule>) {
                if (data.isSuccess()) {
                    // Each item becomes an ExchangeOrderBean: total_amount is parsed, truncated to
                    // an Int and given the 万金币 suffix, so "12.7" shows as 12万金币 and unparsable
                    // text as 0万金币; buy_avg_price goes through formatNumber; status COMPLETED_SELL
                    // maps to SOLD, and any other value, including null, maps to PROCESSING.
                    val list = data.data?.list ?: emptyList()
                    // 转换数据：从 JiaoModule.ListBean 转换为 ExchangeOrderBean
                    val orderList = list.map { item ->
                        ExchangeOrderBean(
                            orderNumber = item.order_id ?: "",
                            exchangeQuantity = "${(item.total_amount?.toDoubleOrNull() ?: 0).toInt()}万金币",
                            purchasePrice = formatNumber(item.buy_avg_price),
                            status = when (item.status) {
                                "COMPLETED_SELL" -> ExchangeOrderBean.OrderStatus.SOLD
                                "COMPLETED" -> ExchangeOrderBean.OrderStatus.PROCESSING
                                else -> ExchangeOrderBean.OrderStatus.PROCESSING
                            }
                        )
                    }
                    // 更新列表
                    orderAdapter.setList(orderList)
                } else {
                    // 请求失败，清空列表
                    ToastUtils.showShort(data.message ?: "获取订单列表失败")
                    orderAdapter.setList(emptyList())
                }
            }
            
            override fun onError(e: Throwable) {
                ToastUtils.showShort("获取订单列表失败：${e.message}")
                orderAdapter.setList(emptyList())
            }
        })
    }


}
