/*
 * Shows an account center screen with dashboard balances and a paged list of transactions,
 * filtered by one day chosen from a strip of date tabs and by an income-source code chosen from
 * tabs or a popup menu. On start-up it builds the views, wires the listeners and fills the date
 * tabs, which sets the selected date to today, and only then requests the dashboard and the first
 * page. Every filter change sets the mediator's shared pageNum back to 1 and calls
 * loadTransactions, which sends the current incomeSense and date to the mediator. Results come
 * back through updateIncomeList and handleLoadError, whose isRefresh flag chooses between
 * replacing the list and appending to it.
 */
package com.landavan.juhuang.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import com.king.zxing.util.CodeUtils
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.DateTabAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.DateTabItem
import com.landavan.juhuang.databinding.ActivityAccountCenterBinding
import com.landavan.juhuang.model.IncomeDetailBean
import com.landavan.juhuang.ui.mediator.AccountCenterMediator
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AccountCenterActivity : BaseActivity<AccountCenterMediator>() {
    companion object {

        // Tab类型常量
        private const val TYPE_ALL = 0
        private const val TYPE_RED_PACKET = 1
        private const val TYPE_SHORT_VIDEO = 2
        private const val TYPE_SYSTEM_REWARD = 3

        fun start(context: Context) {
            val intent = Intent(context, AccountCenterActivity::class.java)
            context.startActivity(intent)
        }
    }
    /**
     * The first access inflates the layout and also calls setContentView(root), so whichever code
     * touches binding first is what puts this layout on screen.
     */
    val binding: ActivityAccountCenterBinding by lazy {
        ActivityAccountCenterBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    /**
     * Both adapters are created in initView; initListeners and setupDateTabs dereference
     * dateTabAdapter, so initView has to run before them or the lateinit access throws.
     */
    private lateinit var adapter: TransactionAdapter
    private lateinit var dateTabAdapter: DateTabAdapter

    /**
     * Holds the raw position of the selected tab and falls back to TYPE_ALL when the tab is null;
     * the shown code only writes and logs it.
     */
    private var currentType = TYPE_ALL

    // 当前选中的日期（格式：yyyy-MM-dd）
    private var currentSelectedDate = ""

    // 当前选中的日期显示文本（如"今日"、"昨日"、"7月2日"等）
    private var currentSelectedDateDisplay = "今日"

    // 当前选中的 incomeSense（收益来源分类）
    private var currentIncomeSense = "0"

    override fun getLayoutId(): Int = R.layout.activity_account_center

    override fun initStatusBar() {
        super.initStatusBar()

        BarUtils.transparentStatusBar(this)
    }

    /**
     * The order matters: setupDateTabs fills currentSelectedDate before initData issues the first
     * request, so the first page is asked for with today's date and not an empty string.
     */
    override fun initialize() {
        initView()
        initListeners()
        setupDateTabs()
        initData()
    }

    private fun initView() {
        // 初始化标题
        binding.mToolbar.setTitle("账户中心")

        // 设置日期Tab
        dateTabAdapter = DateTabAdapter()
        binding.rvDateTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvDateTabs.adapter = dateTabAdapter

        // 设置RecyclerView
        adapter = TransactionAdapter()
        binding.rvTransactions.adapter = adapter

        // 设置下拉刷新和上拉加载
        setupRefreshLayout()
    }

    private fun initListeners() {
        // 日期Tab点击监听
        dateTabAdapter.onDateSelectedListener = { dateItem, position ->
            LogUtil.d("AccountCenterActivity", "选择日期: ${dateItem.displayText}, date: ${dateItem.date}")
            currentSelectedDate = dateItem.date
            currentSelectedDateDisplay = dateItem.displayText

            // 刷新数据
            refreshData()
        }
        // The three amount labels change only on a successful response; a failed one leaves
        // whatever text was shown before. Each value is printed as received with the 元 suffix
        // appended.
        mMediator.accountDashboardData.observe(this) {
            if (it.isSuccess()) {
                it.data.let {
                    binding.tvTotalAmount.text = "${it.total_amount_cny}元"
                    binding.tvAvailableAmount.text = "${it.balance_cny}元"
                    binding.tvFrozenAmount.text = "${it.frozen_balance_cny}元"
                }

            }
        }

        // 监听Tab切换，重置pageNum
        binding.tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // 根据 tab 位置映射到对应的 incomeSense 值，其他位置保持不变
                when (tab?.position) {
                    // Tab positions map to fixed incomeSense codes: 0→"0", 1→"9", 2→"10", 3→"4".
                    // Any other position leaves the previous code in place, including one picked
                    // from the filter menu.
                    TYPE_ALL -> currentIncomeSense = "0"
                    TYPE_RED_PACKET -> currentIncomeSense = "9"
                    TYPE_SHORT_VIDEO -> currentIncomeSense = "10"
                    TYPE_SYSTEM_REWARD -> currentIncomeSense = "4"
                }
                // A null tab counts as TYPE_ALL, even though the when above sets no incomeSense
                // for a null position.
                currentType = tab?.position ?: TYPE_ALL
                LogUtil.d("AccountCenterActivity", "Tab切换: currentType = $currentType, incomeSense = $currentIncomeSense")
                mMediator.pageNum = 1
                // 刷新数据
                refreshData()
            }

            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })

        // 筛选图标点击
        binding.ivFilter.setOnClickListener {
            showFilterDialog()
        }

        // 卡片按钮点击
        binding.btnCard.setOnClickListener {
            ToastUtils.showShort("卡片功能开发中")
        }

        // 用户等级按钮点击
        binding.btnUserLevel.setOnClickListener {
            BypassaCountActivity.start(this)
        }

        // 划转账户按钮点击
        binding.btnTransfer.setOnClickListener {
           // The QR content is user_id turned into text; when getNewUser returns null, the safe
           // call gives null and toString encodes the literal text "null".
           val newUser = com.landavan.juhuang.utils.JsonUtils.getNewUser()
            // 400 is the size argument passed to CodeUtils for the generated bitmap.
            val qrCode = CodeUtils.createQRCode(newUser?.user_id.toString(), 400)
            // 显示二维码对话框
            showQRCodeDialog(qrCode)
        }
    }
    /**
     * Builds a fresh untitled dialog on every call. The views are looked up only after
     * setContentView, because before that findViewById has no layout to search.
     */
    private fun showQRCodeDialog(qrCode: Bitmap) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_qrcode_binding)

        // 设置对话框窗口属性
        dialog.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            // The width is 85% of the screen width, so a 1080-pixel-wide display gives a 918-pixel
            // dialog; the height wraps the content, and the transparent window background lets the
            // layout's own background show.
            layoutParams.width = (window.context.resources.displayMetrics.widthPixels * 0.85).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }

        // 设置二维码图片
        val ivQrCode = dialog.findViewById<ImageView>(R.id.ivQrCode)
        ivQrCode.setImageBitmap(qrCode)

        // 关闭按钮点击事件
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * pageNum is set to 1 before the first load so that the list request counts as page one.
     */
    fun initData() {
        mMediator.pageNum = 1
        mMediator.getAccountDashboard()
        loadTransactions()
    }

    private fun setupRefreshLayout() {
        // 设置上拉加载更多
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                LogUtil.d("AccountCenterActivity", "下拉刷新")
                refreshData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more moves pageNum forward before requesting; with a null mediator the
                // arithmetic starts from 1 and asks for page 2. handleLoadError moves it back if
                // this request fails.
                LogUtil.d("AccountCenterActivity", "上拉加载更多，当前页: ${mMediator?.pageNum}")
                // 加载更多数据，pageNum + 1
                mMediator?.pageNum = (mMediator?.pageNum ?: 1) + 1
                loadTransactions()
            }
        })
    }

    private fun loadTransactions() {
        LogUtil.d("AccountCenterActivity", "加载交易数据 - 日期: $currentSelectedDate, incomeSense: $currentIncomeSense")
        // An empty date is only logged; the request is still sent with the empty string.
        if (currentSelectedDate.isEmpty()) {
            LogUtil.e("AccountCenterActivity", "警告：currentSelectedDate为空，这不应该发生")
        }
        mMediator?.getTransactions(currentIncomeSense, currentSelectedDate)
    }

    /**
     * The menu is inflated afresh on each call, so the ✓ prefix that marks the current choice
     * never carries over from an earlier popup. The menu codes "2", "5", "3" and "8" never match a
     * tab code, so after a menu pick the highlighted tab no longer matches the filter. Reselecting
     * that same tab does nothing, because onTabReselected is empty; only selecting another tab
     * restores a tab code.
     */
    private fun showFilterDialog() {
        val popupMenu = PopupMenu(this, binding.ivFilter)
        popupMenu.menuInflater.inflate(R.menu.menu_account_filter, popupMenu.menu)
        
        // 标记当前选中的菜单项
        for (i in 0 until popupMenu.menu.size()) {
            // All items are made non-checkable, so the title prefix below is the only mark of the
            // current choice.
            popupMenu.menu.getItem(i).isCheckable = false
        }
        when (currentIncomeSense) {
            "2" -> {
                popupMenu.menu.findItem(R.id.menu_drama)?.title = "✓ 短剧"
            }
            "5" -> {
                popupMenu.menu.findItem(R.id.menu_commission)?.title = "✓ 佣金"
            }
            "3" -> {
                popupMenu.menu.findItem(R.id.menu_system_recharge)?.title = "✓ 系统冲正"
            }
            "8" -> {
                popupMenu.menu.findItem(R.id.menu_other)?.title = "✓ 其他"
            }
        }
        
        // An item id outside the four handled ones keeps the current code but still reloads page
        // one. Returning true consumes the click.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_drama -> {
                    currentIncomeSense = "2"
                    LogUtil.d("AccountCenterActivity", "选择筛选类型: 短剧")
                }

                R.id.menu_commission -> {
                    currentIncomeSense = "5"
                    LogUtil.d("AccountCenterActivity", "选择筛选类型: 佣金")
                }

                R.id.menu_system_recharge -> {
                    currentIncomeSense = "3"
                    LogUtil.d("AccountCenterActivity", "选择筛选类型: 系统冲正")
                }

                R.id.menu_other -> {
                    currentIncomeSense = "8"
                    LogUtil.d("AccountCenterActivity", "选择筛选类型: 其他")
                }
            }

            // 重置并刷新数据
            mMediator.pageNum = 1
            refreshData()
            true
        }

        popupMenu.show()
    }

    /**
     * Every filter or date change goes through here so that pagination always starts again from
     * page one.
     */
    private fun refreshData() {
        mMediator.pageNum = 1
        loadTransactions()
    }

    /**
     * Builds 31 tabs: today (the only one flagged as selected), yesterday, then 29 more days, each
     * one day earlier than the last, so the final tab is 30 days back. The same Calendar is moved
     * back one day at a time; on the 1st of a month, "yesterday" rolls over to the last day of the
     * previous month. Each tab carries the yyyy-MM-dd string used in requests and its own label.
     */
    private fun setupDateTabs() {
        val dateList = mutableListOf<DateTabItem>()
        val calendar = Calendar.getInstance()
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val monthDayFormatter = SimpleDateFormat("M月d日", Locale.getDefault())

        // 添加今日
        val todayDate = dateFormatter.format(calendar.time)
        dateList.add(DateTabItem(todayDate, "今日", true))
        currentSelectedDate = todayDate
        currentSelectedDateDisplay = "今日"

        // 添加昨日
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayDate = dateFormatter.format(calendar.time)
        dateList.add(DateTabItem(yesterdayDate, "昨日"))

        // 添加最近30天的其他日期
        for (i in 2 until 31) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            val date = dateFormatter.format(calendar.time)
            val displayText = monthDayFormatter.format(calendar.time)
            dateList.add(DateTabItem(date, displayText))
        }

        dateTabAdapter.setDateList(dateList)
        LogUtil.d("AccountCenterActivity", "设置日期Tab，共${dateList.size}项，默认选中: $currentSelectedDate")
    }

    /**
     * A refresh replaces the list, updates the count label and switches between the empty view and
     * the list; otherwise the rows are appended. A page shorter than pageSize (20 when the
     * mediator is null) ends loading: 7 rows stops it, while exactly 20 rows allows one more load,
     * which may come back empty.
     */
    fun updateIncomeList(data: List<IncomeDetailBean>, isRefresh: Boolean,totalCount: Int = 0) {
        if (isRefresh) {
            adapter.setList(data)
            binding.tvTransactionCount.text = "共${totalCount}笔交易"

            // 显示/隐藏空数据页
            if (data.isEmpty()) {
                binding.layoutEmpty.root.visibility = android.view.View.VISIBLE
                binding.rvTransactions.visibility = android.view.View.GONE
            } else {
                binding.layoutEmpty.root.visibility = android.view.View.GONE
                binding.rvTransactions.visibility = android.view.View.VISIBLE
            }

            // 完成刷新
            binding.refreshLayout.finishRefresh()
        } else {
            adapter.addData(data)
            // 完成加载更多
            binding.refreshLayout.finishLoadMore()
        }

        // 判断是否还有更多数据
        if (data.size < (mMediator?.pageSize ?: 20)) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Only a failed load-more steps pageNum back, so a failure while asking for page 3 leaves it
     * at 2 and the next pull asks for page 3 again. A failed refresh leaves pageNum unchanged.
     */
    fun handleLoadError(isRefresh: Boolean) {
        if (isRefresh) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // 加载失败时，顶回page
            mMediator?.pageNum = (mMediator?.pageNum ?: 1) - 1
        }
    }

     fun updateAccountInfo(totalAmount: Long, availableAmount: Long, frozenAmount: Long) {
    }

    /**
     * Binds each IncomeDetailBean to one item_transaction row. Every field is set on every bind
     * because row holders are reused.
     */
    inner class TransactionAdapter : com.chad.library.adapter.base.BaseQuickAdapter<IncomeDetailBean, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
        R.layout.item_transaction
    ) {

        override fun convert(holder: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: IncomeDetailBean) {
            // Only INCOME and UNFROZEN count as income (plus sign, red); any other changeType is
            // shown with a minus sign in green.
            val isIncome = item.changeType == "INCOME" || item.changeType == "UNFROZEN"
            val sign = if (isIncome) "+" else "-"

            // 标题：显示收益来源（source）
            holder.setText(R.id.tvTitle, item.source)
            
            // 描述：显示创建时间（createdAt）
            holder.setText(R.id.tvDesc, item.createdAt)
            
            // 用户ID：显示来源用户 userId
            val tvUserId = holder.getView<TextView>(R.id.tvUserId)
            // The user-id view is set to visible again on each bind, so a reused holder always
            // shows it.
            tvUserId.visibility = android.view.View.VISIBLE
            holder.setText(R.id.tvUserId, "来自：${item.userId}")
            
            // 备注：date 非空时显示
            holder.setText(R.id.tvRemark, if (item.date.length > 0) "备注：${item.date}" else "")
            
            // 时间
            holder.setText(R.id.tvTime, item.time)
            
            // 金额：显示金币金额（带+/-号，如 +200 金币）
            holder.setText(R.id.tvAmount, "$sign${item.amount}"+ "金币")

            // 根据收入/支出设置颜色
            val amountColor = if (isIncome) {
                Color.parseColor("#FF3D36") // 收入：红色
            } else {
                Color.parseColor("#1AAD19") // 支出：绿色
            }
            holder.setTextColor(R.id.tvAmount, amountColor)
        }
    }
}
