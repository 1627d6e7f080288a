/*
 * Shows the current user's subordinate members for one chosen day, with an income and team summary
 * above a paged list. setupDateTabs builds 31 day tabs and selects today; loadData then asks
 * mMediator for one page for that day, and handleDataSuccess or handleDataError updates the
 * header, the list and the refresh indicators. Three fields are shared by every step:
 * currentSelectedDate, currentSelectedDateDisplay and currentPage. Tab clicks and pull-to-refresh
 * reset currentPage to 1, load-more raises it before requesting, and a failed load-more lowers it
 * again. Tapping a row opens a contact dialog or SubUserRecordsActivity.
 */
package com.landavan.juhuang.ui.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.landavan.juhuang.R
import com.landavan.juhuang.adapter.DateTabAdapter
import com.landavan.juhuang.adapter.SubTaskAdapter
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.DateTabItem
import com.landavan.juhuang.bean.SubTaskItem
import com.landavan.juhuang.bean.SubTaskResponse
import com.landavan.juhuang.bean.SubTaskUser
import com.landavan.juhuang.databinding.ActivitySubTaskBinding
import com.landavan.juhuang.ui.mvvm.MVVMMediator
import com.landavan.juhuang.utils.DownloadPhotoUtil
import com.landavan.juhuang.utils.NumberFormatUtils
import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 我的下级任务页面
 */
class SubTaskActivity : BaseActivity<MVVMMediator>() {
    /**
     * The first access inflates the layout and calls setContentView as a side effect, so the
     * content view is attached the first time binding is touched, which is in initialize.
     */
    private val binding: ActivitySubTaskBinding by lazy {
        ActivitySubTaskBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Both adapters are assigned in initView. Reading either one earlier throws
     * UninitializedPropertyAccessException, which is why initView runs first in initialize.
     */
    private lateinit var dateTabAdapter: DateTabAdapter
    private lateinit var subTaskAdapter: SubTaskAdapter

    // 当前选中的日期（格式：yyyy-MM-dd）
    private var currentSelectedDate: String = ""

    // 当前选中的日期显示文本
    private var currentSelectedDateDisplay: String = "今日"

    // 当前页码
    private var currentPage: Int = 1

    // 每页数量
    private val pageSize: Int = 10

    override fun getLayoutId(): Int = R.layout.activity_sub_task

    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * Order matters here. The adapters must exist before initListeners and setupDateTabs use them,
     * and setupDateTabs must set currentSelectedDate before the first loadData.
     */
    override fun initialize() {
        binding.mToolbar.title = "我的下级任务"
        initView()
        initListeners()
        setupDateTabs()
        setupRefreshLayout()
        loadData()
    }

    private fun initView() {
        // 初始化收益数据（默认显示0）
        updateIncomeData("0", "0", "0", "0", "0")

        // 初始化日期Tab适配器
        dateTabAdapter = DateTabAdapter()
        // Date tabs scroll horizontally in one row, while the task list below uses the default
        // vertical layout.
        binding.rvDateTabs.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvDateTabs.adapter = dateTabAdapter

        // 初始化任务列表适配器
        subTaskAdapter = SubTaskAdapter(
            { item ->
                // 点击联系成员
                showContactDialog(item)
            },
            { item ->
                // 跳转到用户记录页面
                SubUserRecordsActivity.start(this, item.userId, item.nickName)
            }
        )
        binding.rvTaskList.layoutManager = LinearLayoutManager(this)
        binding.rvTaskList.adapter = subTaskAdapter
    }

    /**
     * A tab click stores the tab's API date and display text, then reloads from page 1.
     * handleDataSuccess therefore replaces the list instead of appending to it.
     */
    private fun initListeners() {
        // 日期Tab点击监听
        dateTabAdapter.onDateSelectedListener = { dateItem, position ->
            LogUtil.d("SubTaskActivity", "选择日期: ${dateItem.displayText}, date: ${dateItem.date}")
            currentSelectedDate = dateItem.date
            currentSelectedDateDisplay = dateItem.displayText
            refreshData() // 切换日期时刷新数据
        }
    }

    private fun setupRefreshLayout() {
        // 设置上拉加载更多
        binding.refreshLayout.setEnableLoadMore(true)

        // 设置下拉刷新和上拉加载监听器
        binding.refreshLayout.setOnRefreshLoadMoreListener(object :
            com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                LogUtil.d("SubTaskActivity", "下拉刷新")
                refreshData()
            }

            override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                LogUtil.d("SubTaskActivity", "上拉加载更多，当前页: $currentPage")
                // The page is advanced before the request so loadData sends the next page number.
                // If that request fails, handleDataError steps it back, so the next swipe retries
                // the same page: for example 2 fails, reverts to 1, and the retry requests 2
                // again.
                currentPage++
                loadData()
            }
        })
    }

    /**
     * 刷新数据（重置到第一页）
     */
    private fun refreshData() {
        // With currentPage at 1, handleDataSuccess replaces the list and finishes the
        // pull-to-refresh animation.
        currentPage = 1
        loadData()
    }

    /**
     * 设置最近31天的日期Tab
     */
    private fun setupDateTabs() {
        // One Calendar moves back a day per step. Today and yesterday are added first, then the
        // loop adds i = 2 to 30, which is 29 days. That makes 31 tabs, newest first.
        val dateList = mutableListOf<DateTabItem>()
        val calendar = Calendar.getInstance()
        // API日期格式：yyyy-MM-dd
        val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // 显示格式：M月d日
        val displayFormat = SimpleDateFormat("M月d日", Locale.getDefault())

        // 获取今天的日期
        val todayDate = apiDateFormat.format(calendar.time)

        // 添加今日
        dateList.add(DateTabItem(todayDate, "今日", true))
        // Sets the default selection so the first loadData in initialize requests today. Only the
        // today item is given true as its third argument.
        currentSelectedDate = todayDate
        currentSelectedDateDisplay = "今日"

        // 添加昨日
        calendar.add(Calendar.DATE, -1)
        val yesterdayDate = apiDateFormat.format(calendar.time)
        dateList.add(DateTabItem(yesterdayDate, "昨日"))

        // 添加前面29天
        for (i in 2 until 31) {
            calendar.add(Calendar.DATE, -1)
            val date = apiDateFormat.format(calendar.time)
            // Older tabs show month and day in the 月/日 pattern, while the date sent to the API
            // stays in yyyy-MM-dd form.
            val displayText = displayFormat.format(calendar.time)
            dateList.add(DateTabItem(date, displayText))
        }

        dateTabAdapter.setDateList(dateList)

        LogUtil.d("SubTaskActivity", "设置日期Tab，共${dateList.size}项，默认选中: $currentSelectedDate")
    }

    /**
     * 更新收益数据显示
     */
    private fun updateIncomeData(todayCoinAmount: String, dateCoinAmount: String, yesterdayIncome: String, teamTotal: String, teamQualified: String) {
        // Appends units to the values: 金币 for the three coin amounts and 人 for the two team
        // counts. initView calls this with all "0" so the header has values before the first
        // response arrives.
        binding.tvTotalEarnings.text = "${todayCoinAmount}金币"
        binding.tvDateIncome.text = "${dateCoinAmount}金币"
        binding.tvYesterdayIncome.text = "${yesterdayIncome}金币"
        binding.tvTeamTotal.text = "${teamTotal}人"
        binding.tvTeamQualified.text = "${teamQualified}人"
    }

    /**
     * 显示联系信息弹窗
     */
    private fun showContactDialog(item: SubTaskItem) {
        LogUtil.d("SubTaskActivity", "联系成员: ${item.nickName}")

        // A new dialog is built on each row tap, and nothing keeps a reference to it after show.
        val dialog = Dialog(this, R.style.RoundedDialog)
        dialog.setContentView(R.layout.dialog_contact_info)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        // 设置dialog宽度
        dialog.window?.let { window ->
            val params = window.attributes
            // The width is 85% of the screen, so a 1080-pixel-wide display gives 918 pixels.
            // Height follows the content.
            params.width = (resources.displayMetrics.widthPixels * 0.85).toInt()
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            window.attributes = params
            // Replaces the window's own background with transparency, so only the layout's drawing
            // is visible.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        val ivAvatar = dialog.findViewById<ImageView>(R.id.ivAvatar)
        val ivQrCode = dialog.findViewById<ImageView>(R.id.ivQrCode)
        val tvPhone = dialog.findViewById<TextView>(R.id.tvPhone)
        val tvName = dialog.findViewById<TextView>(R.id.tvName)
        val tvWechat = dialog.findViewById<TextView>(R.id.tvWechat)
        val btnCopyPhone = dialog.findViewById<TextView>(R.id.btnCopyPhone)
        val btnCopyWechat = dialog.findViewById<TextView>(R.id.btnCopyWechat)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)

        // 设置姓名
        tvName.text = item.nickName

        // 设置手机号
        tvPhone.text = item.phone ?: "暂无手机号"

        // 设置微信号
        tvWechat.text = item.wechat ?: "暂无微信号"

        // 加载头像
        if (!item.avatar.isNullOrEmpty()) {
            // The avatar is loaded only for a non-empty URL; otherwise the ImageView keeps
            // whatever the layout gives it. toSubTaskItem turns a null cover into "", so the empty
            // check covers that case too.
            Glide.with(this)
                .load(item.avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar)
                .into(ivAvatar)
        }
        // 加载二维码，如果有的话
        val qrCodeUrl = item.wechatQrcode
        // With a QR URL, the image is displayed and the save button is wired. Without one, the
        // else branch hides the QR area and the save button.
        if (!qrCodeUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(qrCodeUrl)
                .into(ivQrCode)
            val btnSaveQrCode = dialog.findViewById<TextView>(R.id.btnSaveQrCode)
            btnSaveQrCode.setOnClickListener {
                ToastUtils.showShort("保存二维码中...")
                try {
                    // Requests the QR image again as a Bitmap and passes it to
                    // DownloadPhotoUtil.requestPermission with this activity. The try/catch only
                    // sees exceptions thrown while starting the request; a failed download arrives
                    // in onLoadFailed instead.
                    Glide.with(this)
                        .asBitmap()
                        .load(qrCodeUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                DownloadPhotoUtil.requestPermission(this@SubTaskActivity, resource)
                            }

                            // Left empty because the bitmap is handed straight to
                            // DownloadPhotoUtil, and this target keeps no reference that would
                            // need releasing.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                ToastUtils.showShort("二维码下载失败，请重试")
                            }
                        })
                } catch (e: Exception) {
                    LogUtil.e("SubTaskActivity", "保存二维码异常: ${e.message}")
                    ToastUtils.showShort("保存失败：${e.message}")
                }
            }
        } else {
            // 隐藏二维码区域
            val layoutQrCode = ivQrCode?.parent?.parent as? android.view.View
            // Hides the view two levels above ivQrCode, so this depends on the dialog layout's
            // nesting. If either parent is missing or is not a View, the cast yields null and
            // nothing is hidden.
            layoutQrCode?.visibility = android.view.View.GONE
            dialog.findViewById<TextView>(R.id.btnSaveQrCode).visibility =
                android.view.View.GONE
        }

        // 复制手机号
        btnCopyPhone.setOnClickListener {
            // Copies only a non-empty phone number. Otherwise it shows the same "no phone" text
            // used as the placeholder.
            if (!item.phone.isNullOrEmpty()) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("phone", item.phone)
                clipboard.setPrimaryClip(clip)
                ToastUtils.showShort("手机号已复制")
            } else {
                ToastUtils.showShort("暂无手机号")
            }
        }

        // 复制微信号
        btnCopyWechat.setOnClickListener {
            // Same rule as the phone button: an empty or null WeChat ID is not copied and only a
            // toast is shown.
            if (!item.wechat.isNullOrEmpty()) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("wechat", item.wechat)
                clipboard.setPrimaryClip(clip)
               ToastUtils.showShort("微信号已复制")
            } else {
               ToastUtils.showShort("暂无微信号")
            }
        }

        // 关闭弹窗
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // 转换日期格式：yyyy-MM-dd -> yyyyMMdd
        val dateParam = currentSelectedDate.replace("-", "")

        LogUtil.d("SubTaskActivity", "加载下级任务数据 - 日期: $dateParam, 页码: $currentPage")

        // Hyphens are stripped from the date first, so yyyy-MM-dd is sent as yyyyMMdd. If
        // mMediator is null, no request is made and neither callback runs.
        mMediator?.getSubTask(
            date = dateParam,
            page = currentPage,
            limit = pageSize,
            onSuccess = { result ->
                handleDataSuccess(result)
            },
            onError = { errorMsg ->
                handleDataError(errorMsg)
            }
        )
    }

    /**
     * 处理数据加载成功
     */
    private fun handleDataSuccess(response: SubTaskResponse) {
        LogUtil.d(
            "SubTaskActivity",
            "下级任务数据加载成功，页码: ${response.page_data.page}, 数据量: ${response.page_data.list.size}"
        )

        // 更新收益数据
        val dashboard = response.dashboard
        // Dashboard amounts arrive as strings and go through toCoin, so null, empty or non-numeric
        // values appear as "0".
        val todayCoinAmount = toCoin(dashboard.today_amount)
        val yesterdayIncome = toCoin(dashboard.yesterday_amount)
        val dateCoinAmount = toCoin(dashboard.date_amount)
        val teamTotal = dashboard.sub_user_total.toString()
        val teamQualified = dashboard.sub_user_qualified.toString()
        // 更新日收入标签
        val dateIncomeLabel = "${currentSelectedDateDisplay}总收益"
        // 更新UI
        updateIncomeData(todayCoinAmount, dateCoinAmount, yesterdayIncome, teamTotal, teamQualified)
        // The label follows the selected tab's display text, for example 昨日总收益, or a month-day
        // label followed by 总收益.
        binding.tvDateLabel.text = dateIncomeLabel

        // 转换数据
        val items = response.page_data.list.map { user -> toSubTaskItem(user) }

        // Page 1 replaces the list and switches between the empty view and the list. Later pages
        // only append, so the empty view is never changed on load-more.
        if (currentPage == 1) {
            // 第一页：替换数据
            subTaskAdapter.setList(items)

            // 显示/隐藏空布局
            if (items.isEmpty()) {
                binding.layoutEmpty.root.visibility = View.VISIBLE
                binding.rvTaskList.visibility = View.GONE
                binding.layoutEmpty.tvEmptyText.text = "暂无下级任务"
            } else {
                binding.layoutEmpty.root.visibility = View.GONE
                binding.rvTaskList.visibility = View.VISIBLE
            }
        } else {
            // 加载更多：追加数据
            subTaskAdapter.addData(items)
        }

        // 根据是否还有更多数据来设置上拉加载状态
        if (items.size < pageSize) {
            // 返回的数据量少于每页数量，说明没有更多数据了
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            // A page with fewer than pageSize items ends paging: 7 items marks no more data, while
            // 10 items allows another load. When the total is an exact multiple of 10, one more
            // request returning 0 items is needed before paging stops.
            binding.refreshLayout.finishLoadMore()
        }

        // 如果是第一页，结束下拉刷新
        if (currentPage == 1) {
            // Only page-1 loads come from a refresh or a tab switch, so only they end the refresh
            // animation.
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 处理数据加载失败
     */
    private fun handleDataError(errorMsg: String) {
        LogUtil.e("SubTaskActivity", "下级任务数据加载失败: $errorMsg")

        // Page-1 failures leave the current list and header unchanged and only stop the refresh
        // indicator as failed.
        if (currentPage == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            binding.refreshLayout.finishLoadMore(false)
            // 失败时页码回退
            currentPage--
        }
    }

    /**
     * Maps the API user to the adapter's row model; the ads completed and required become the
     * row's done and total counts.
     */
    private fun toSubTaskItem(user: SubTaskUser): SubTaskItem {
        return SubTaskItem(
            userId = user.user_id,
            nickName = user.nick_name,
            avatar = user.cover ?: "",
            doneCount = user.daily_ads_completed,
            totalCount = user.daily_ads_required,
            phone = user.phone,
            wechat = user.wechat,
            wechatQrcode = user.wechat_qrcode
        )
    }

    /**
     * 将金额转换为金币数量（金额 * 100）
     */
    private fun toCoin(amount: String?): String {
        // Null or empty input short-circuits to "0" before any parsing.
        if (amount.isNullOrEmpty()) return "0"

        return try {
            val amountValue = amount.toDouble()
            // Multiplies by 100 and rounds instead of truncating, so a double product landing just
            // below a whole number, such as 1233.9999999999998, becomes 1234. Text that does not
            // parse throws NumberFormatException, which the catch turns into "0".
            val coinValue = (amountValue * 100).let { Math.round(it) }
            NumberFormatUtils.formatNumber(coinValue)
        } catch (e: Exception) {
            LogUtil.e("SubTaskActivity", "金额转金币失败: $amount, ${e.message}")
            "0"
        }
    }

    companion object {
        /**
         * Starts the page with no extras, since the page computes its dates and paging itself.
         */
        fun start(context: Context) {
            val intent = Intent(context, SubTaskActivity::class.java)
            context.startActivity(intent)
        }
    }
}
