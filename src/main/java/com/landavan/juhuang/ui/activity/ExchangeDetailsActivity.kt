/*
 * Shows one trade order's details on a screen and lets the user sell it. The start helper puts the
 * order number into the launching Intent; initialize reads it, keeps it in currentOrderId and
 * calls loadOrderDetail. loadOrderDetail fetches the order through BizModel and hands a successful
 * result to bindData. bindData fills the status badge, counters and amounts, passing price fields
 * through formatNumber and its size-based helpers. The sell button opens a confirmation dialog
 * whose confirm path calls sellTrade, and a successful sale reloads the details with the same
 * stored order number.
 */
package com.landavan.juhuang.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.landavan.juhuang.BizModel
import com.landavan.juhuang.R
import com.landavan.juhuang.base.BaseActivity
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.JiaoModule
import com.landavan.juhuang.databinding.ActivityExchangeBinding
import com.landavan.juhuang.model.MaiModule
import com.landavan.juhuang.network.RxObserver
import com.landavan.juhuang.ui.dialog.SellConfirmDialog
import com.landavan.juhuang.ui.mvvm.MVVMLoginediator
import com.landavan.lib_util.utilcode.util.BarUtils
import com.landavan.lib_util.utilcode.util.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode

class ExchangeDetailsActivity : BaseActivity<MVVMLoginediator>() {

    /**
     * Inflated and attached as the content view the first time it is read, so its first use in
     * initialize also puts the layout on screen.
     */
    private val binding: ActivityExchangeBinding by lazy {
        ActivityExchangeBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    // 辅助变量：存储订单号用于刷新
    private var currentOrderId: String? = null

    /**
     * 设置透明状态栏
     */
    override fun initStatusBar() {
        super.initStatusBar()
        BarUtils.transparentStatusBar(this)
    }

    /**
     * 初始化数据
     */
    override fun initialize() {
        binding.mToolbar.setTitle("详情")
        // 0xFFFFFFFF is a Long literal in Kotlin, so toInt narrows it to the ARGB int for opaque
        // white.
        binding.mToolbar.setTitleColor(0xFFFFFFFF.toInt())

        // 从 Intent 获取订单号
        val orderId = intent.getStringExtra(EXTRA_ORDER_NUMBER)
        // Without the extra (start called with a null order number) nothing is loaded and the
        // screen closes at once; initListeners still runs on the finishing activity.
        if (orderId != null) {
            currentOrderId = orderId
            loadOrderDetail(orderId)
        } else {
            ToastUtils.showShort("订单号不能为空")
            finish()
        }

        initListeners()
    }

    /**
     * 调用接口获取订单详情
     */
    private fun loadOrderDetail(orderId: String) {
        // Both callbacks below hide this dialog before doing anything else.
        showLoadingDialog()
        BizModel().getTradeOrderDetail(orderId).subscribe(object :
            RxObserver<GankBaseBean<JiaoModule.ListBean>>() {
            override fun onSuccess(data: GankBaseBean<JiaoModule.ListBean>) {
                hideLoadingDialog()
                // A reply counts only when the flag is set and a body is present; either failure
                // closes the screen, also when this runs as the refresh after a sale.
                if (data.isSuccess && data.data != null) {
                    bindData(data.data)
                } else {
                    ToastUtils.showShort(data.message ?: "获取订单详情失败")
                    finish()
                }
            }

            // Request errors likewise end the activity after showing the throwable's message.
            override fun onError(e: Throwable) {
                hideLoadingDialog()
                ToastUtils.showShort("获取订单详情失败：${e.message}")
                finish()
            }
        })
    }



    /**
     * 数据绑定
     */

    private fun bindData(listBean: JiaoModule.ListBean) {
        // 1. 处理状态展示 (根据提供的状态映射)
        when (listBean.status) {
            "COMPLETED" -> { // 已完成
                // Status decides both the badge and the sell button: the button is visible for
                // COMPLETED and any unlisted status, and hidden for COMPLETED_SELL and CANCELLED.
                binding.tvStatus.text = "进行中"
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_processing)
                binding.tvStatus.setTextColor(Color.parseColor("#FF3C2D"))
                binding.btnSell.visibility = View.VISIBLE

            }
            "COMPLETED_SELL" -> { // 已卖出
                binding.tvStatus.text = "已卖出"
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_badge_sold)
                binding.tvStatus.setTextColor(Color.parseColor("#4CAF50"))
                binding.btnSell.visibility = View.GONE

            }
            "CANCELLED" -> {  // 已取消
                binding.tvStatus.text = "已取消"
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_processing)
                binding.tvStatus.setTextColor(Color.parseColor("#FF3C2D"))
                binding.btnSell.visibility = View.GONE
            }
            else -> {
                // 默认或其他状态
                binding.tvStatus.text = "进行中"
                binding.tvStatus.setBackgroundResource(R.drawable.bg_status_processing)
                binding.tvStatus.setTextColor(Color.parseColor("#FF3C2D"))
                binding.btnSell.visibility = View.VISIBLE
            }
        }



        // 2. 顶部发起兑换 (与总金额一致)
        binding.tvTotalExchange.text = listBean.total_amount.toString() ?: "0"

        // 3. 兑换卡收入
        binding.tvTotalSellRevenue.text = formatNumber(listBean.pre_amount)

        // 4. 平均买入价
        binding.tvAvgBuyPrice.text = formatNumber(listBean.buy_avg_price)

        // 5. 平均卖出价
        binding.tvAvgSellPrice.text = formatNumber(listBean.sell_avg_price)

        // 排单状态统计
        val stats = listBean.statistics

        // A missing statistics object shows every counter as 0.
        binding.tvQueuedCount.text = (stats?.getQUEUED() ?: 0).toString()        // 排队中
        binding.tvExecutedCount.text = (stats?.getEXECUTED() ?: 0).toString()    // 已成单
        binding.tvManualSoldCount.text = (stats?.getMANUAL_SOLD() ?: 0).toString() // 手动卖出
        binding.tvSoldCount.text = (stats?.getSOLD() ?: 0).toString()            // 卖出中

        // 6. 单笔金额 / 7. 拆分笔数
        binding.tvSingleAmount.text = listBean.single_amount.toString()
        binding.tvExchangeCount.text = listBean.split_count.toString()

        // 8. 兑换时间
        binding.tvBuyTime.text = listBean.created_at

        // 9. 买卡手续费 (为空显示 0)
        binding.tvBuyFee.text = listBean.buy_fee_amount ?: "0"


        // 统计已卖出 + 手动卖出的数量
        val soldQuantity = (stats?.getSOLD() ?: 0) + (stats?.getMANUAL_SOLD() ?: 0)
        // 如果有卖出数量则显示，否则显示0
        binding.tvSellQuantity.text = if (soldQuantity > 0) {
            // Shows SOLD plus MANUAL_SOLD, e.g. 3 + 2 gives "5"; a sum of 0 or less shows "0".
            soldQuantity.toString()
        } else {
            "0"
        }


        // 10. 卖出商品 (对应 sell_token_amount)
        binding.tvSellTong.text = listBean.sell_token_amount ?: "0"

        // 11. 卖出总额 (实际卖出 - 对应 sell_total_amount)
        binding.tvShiJi.text = listBean.sell_total_amount ?: "0"

        // 12. 卖出手续费 (为空显示 0)
        binding.tvSellFee.text = listBean.sell_total_fee ?: "0"
        // 13. 已卖出时间 (为空显示 -)
        binding.tvTimeAll.text = listBean.sold_time_at ?: "-"

    }

    /**
     * 数字格式化（解析失败返回 0）
     */
    private fun formatNumber(valueStr: String?): String {
        // Null, empty or whitespace input shows "0", as does any text BigDecimal cannot parse,
        // which the catch below turns into "0".
        if (valueStr.isNullOrBlank()) return "0"
        return try {
            val bigDecimal = BigDecimal(valueStr)
            // compareTo is used because equals also compares scale: "0.00" is not equal to
            // BigDecimal.ZERO but compares as zero here.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) "0"
            else when {
                // Branches test the absolute value, so a negative number takes the same path as
                // its magnitude: below 1 goes to formatSmallNumber, below 1000 to
                // formatMediumNumber, larger values to formatLargeNumber with a 万 or 亿 unit.
                bigDecimal.abs() < BigDecimal("0.0001") -> formatSmallNumber(bigDecimal)
                bigDecimal.abs() < BigDecimal.ONE -> formatSmallNumber(bigDecimal)
                bigDecimal.abs() < BigDecimal("1000") -> formatMediumNumber(bigDecimal)
                else -> formatLargeNumber(bigDecimal)
            }
        } catch (e: Exception) { "0" }
    }

    private fun formatSmallNumber(value: BigDecimal): String {
        val absValue = value.abs()
        // Decimal places grow as the value shrinks: "0.00005" gets 6 places and prints "0.00005",
        // while "0.5" gets 4 and prints "0.5" once trailing zeros are dropped.
        val scale = when {
            absValue < BigDecimal("0.0001") -> 6
            absValue < BigDecimal("0.001") -> 5
            absValue < BigDecimal("0.01") -> 4
            else -> 4
        }
        // HALF_DOWN rounds an exact tie toward zero; toPlainString stops stripTrailingZeros from
        // producing exponent notation.
        return value.setScale(scale, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()
    }

    private fun formatMediumNumber(value: BigDecimal): String {
        val absValue = value.abs()
        // Under 10 keeps 4 places, under 100 keeps 3, otherwise 2; e.g. 12.34567 rounds to 12.346.
        val scale = when {
            absValue < BigDecimal("10") -> 4
            absValue < BigDecimal("100") -> 3
            else -> 2
        }
        return value.setScale(scale, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()
            .let { addThousandSeparator(it) }
    }

    /**
     * Groups the integer digits in threes from the right and leaves sign and fraction as they are:
     * "-1234567.89" splits into "-1234567" and ".89", the sign is set aside, and the result is
     * "-1,234,567.89".
     */
    private fun addThousandSeparator(numberStr: String): String {
        if (numberStr.isBlank()) return numberStr
        val parts = numberStr.split(".")
        var integerPart = parts[0]
        val decimalPart = if (parts.size > 1) "." + parts[1] else ""
        val isNegative = integerPart.startsWith("-")
        if (isNegative) integerPart = integerPart.substring(1)
        // A bare "-" or a string starting with "." leaves no digits to group, so the input is
        // returned unchanged.
        if (integerPart.isBlank()) return numberStr
        val builder = StringBuilder()
        var count = 0
        // count holds how many digits are already placed; a comma goes in front before the fourth,
        // seventh and every later third digit.
        for (i in integerPart.length - 1 downTo 0) {
            if (count > 0 && count % 3 == 0) builder.insert(0, ",")
            builder.insert(0, integerPart[i])
            count++
        }
        return (if (isNegative) "-$builder" else builder.toString()) + decimalPart
    }

    /**
     * Works on the magnitude and puts "-" in front afterwards, so the unit division and grouping
     * only see positive numbers.
     */
    private fun formatLargeNumber(value: BigDecimal): String {
        val absValue = value.abs()
        val negative = if (value < BigDecimal.ZERO) "-" else ""
        return when {
            // Below 100 million the value is shown in units of 10,000 with two rounded decimals:
            // 123456 becomes 12.35 and prints "12.35万"; 100000 divides to 10.00, which
            // stripTrailingZeros turns into 1E+1 and toPlainString back into "10".
            absValue < BigDecimal("100000") -> "$negative${absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()}万"
            absValue < BigDecimal("1000000") -> "$negative${addThousandSeparator(absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())}万"
            absValue < BigDecimal("10000000") -> "$negative${addThousandSeparator(absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())}万"
            // Larger 万 results get commas, e.g. 98765432 gives 9876.54 and "9,876.54万"; from 100
            // million up the fallback divides by 100,000,000 instead, so 250000000 prints "2.5亿".
            absValue < BigDecimal("100000000") -> "$negative${addThousandSeparator(absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())}万"
            else -> "$negative${addThousandSeparator(absValue.divide(BigDecimal("100000000"), 2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())}亿"
        }
    }

    /**
     * 弹出卖出确认对话框
     * @param orderNumber 要卖出的订单号
     */
    private fun showSellConfirmDialog(orderNumber: String) {
        // Confirming starts the sale for the given order number; cancelling only shows a toast.
        SellConfirmDialog(
            this,
            {
                // 点击确认按钮的回调
                sellTrade(orderNumber)
            },
            {
                // 点击取消按钮的回调
                ToastUtils.showShort("已取消卖出")
            }
        ).show()
    }

    /**
     * A reply counts as a sale only when both the outer response and the returned MaiModule report
     * success.
     */
    private fun sellTrade(parentOrderId: String) {
        showLoadingDialog() // 1. 显示加载框

        BizModel().sellTrade(parentOrderId).subscribe(object : RxObserver<GankBaseBean<MaiModule>>() {
            override fun onSuccess(data: GankBaseBean<MaiModule>) {
                hideLoadingDialog() // 2. 隐藏加载框
                // On success the toast shows user_get and the details are fetched again so the
                // status and sold counts update; loadOrderDetail shows its own loading dialog.
                if (data.isSuccess && data.data != null && data.data.isSuccess) {
                    // 卖出成功
                    ToastUtils.showShort("卖出成果获得"+data.data.user_get+"金币")
                    // 重新加载订单详情，刷新界面
                    currentOrderId?.let { loadOrderDetail(it) }
                } else {
                    // 卖出失败
                    ToastUtils.showShort(data.message ?: "卖出失败")
                }
            }

            // A failed sale leaves the screen open, unlike a failed detail load.
            override fun onError(e: Throwable) {
                hideLoadingDialog() // 2. 隐藏加载框
                // 网络错误等
                ToastUtils.showShort("卖出失败：${e.message}")
            }
        })
    }

    /**
     * 按钮监听
     */
    private fun initListeners() {
        binding.tvQueueDetails.setOnClickListener {
            ToastUtils.showShort("查看排单明细")
        }

        // currentOrderId is set only when the Intent carried an order number, so the fallback
        // toast covers the null case.
        binding.btnSell.setOnClickListener {
            currentOrderId?.let { orderNumber ->
                showSellConfirmDialog(orderNumber)
            } ?: run {
                ToastUtils.showShort("订单号不能为空")
            }
        }
    }

    /**
     * 布局ID
     */
    override fun getLayoutId(): Int = R.layout.activity_exchange

    companion object {
        /**
         * Key that start writes and initialize reads for the order number.
         */
        private const val EXTRA_ORDER_NUMBER = "extra_order_number"

        /**
         * 启动页面
         * @param context 上下文
         * @param orderNumber 订单号
         */
        fun start(context: Context, orderNumber: String? = null) {
            // The order number is optional here, but initialize treats a missing one as fatal and
            // closes the screen.
            val intent = Intent(context, ExchangeDetailsActivity::class.java)
            orderNumber?.let { intent.putExtra(EXTRA_ORDER_NUMBER, it) }
            context.startActivity(intent)
        }
    }
}
