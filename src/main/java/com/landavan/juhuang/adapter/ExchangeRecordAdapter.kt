/*
 * Binds ExchangeRecordBean rows and turns raw numeric strings into short display text. convert
 * styles the status badge from the status string, fills the order, progress, price, profit,
 * multiplier and time fields, and hides the sell button for sold records. Numeric fields go
 * through formatNumber. It parses the text as a BigDecimal and uses the absolute value to pick
 * formatSmallNumber, formatMediumNumber or formatLargeNumber, while addThousandSeparator groups
 * the integer digits. Tapping a row opens ExchangeDetailsActivity for that order.
 */
package com.landavan.juhuang.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.landavan.juhuang.R
import com.landavan.juhuang.model.ExchangeRecordBean
import com.landavan.juhuang.ui.activity.ExchangeDetailsActivity
import com.landavan.lib_util.utilcode.util.ToastUtils

import java.math.BigDecimal
import java.math.RoundingMode

class ExchangeRecordAdapter : BaseQuickAdapter<ExchangeRecordBean, BaseViewHolder>(R.layout.item_exchange_record) {

    init {
        // Both buttons are registered as child-click views for the adapter's child-click listener.
        // The copy button also gets its own listener in convert.
        addChildClickViewIds(R.id.btnSell, R.id.btnCopyOrder)
        setOnItemClickListener { _, view, position ->
            val item = getItem(position)
            // The row's order number is the only value handed to the details screen.
            ExchangeDetailsActivity.start(view.context, item.orderNumber)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ExchangeRecordBean) {
        // 设置状态标签
        holder.setText(R.id.tvStatus, item.status)
        
        // 根据状态设置背景色和文字颜色
        when (item.status) {
            "进行中" -> {
                // Status is matched by exact text. Any label other than these two falls to the
                // else branch and gets the processing look.
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.bg_status_processing)
                holder.setTextColor(R.id.tvStatus, Color.parseColor("#FF3C2D"))
            }
            "已卖出" -> {
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.bg_status_badge_sold)
                holder.setTextColor(R.id.tvStatus, Color.parseColor("#4CAF50"))
            }
            else -> {
                holder.setBackgroundResource(R.id.tvStatus, R.drawable.bg_status_processing)
                holder.setTextColor(R.id.tvStatus, Color.parseColor("#FF3C2D"))
            }
        }

        // 设置单号
        holder.setText(R.id.tvOrderNumber, "单号: ${item.orderNumber}")
        
        // 复制单号按钮点击事件
        holder.getView<View>(R.id.btnCopyOrder).setOnClickListener {
            copyOrderNumber(it.context, item.orderNumber)
        }

        // 设置买入/卖出进度
        holder.setText(R.id.tvBuyProgress, item.buyProgress)
        
        holder.setText(R.id.tvSellProgress, item.sellProgress)
        
        // 设置均价：买入/卖出，格式化数字
        val formattedBuyAvgPrice = formatNumber(item.buyAvgPrice)
        val formattedSellAvgPrice = formatNumber(item.sellAvgPrice)
        // Shown as buy/sell. For example, 12.3456 and 0.12345 give "12.346/0.1234".
        holder.setText(R.id.tvAvgPrice, "$formattedBuyAvgPrice/$formattedSellAvgPrice")
        
        // 设置预计利润，格式化数字
        val formattedProfit = formatNumber(item.estimatedProfit)
        holder.setText(R.id.tvEstimatedProfit, formattedProfit)
        
        // 设置均出倍数（直接显示数字，不修改颜色）
        holder.setText(R.id.tvMultiplierValue, "${item.avgExitMultiplier}倍")
        
        // 设置时间
        holder.setText(R.id.tvTimestamp, "${item.timestamp}${item.actionType}")

        // 根据状态设置按钮显示/隐藏
        val btnSell = holder.getView<Button>(R.id.btnSell)
        // Only the exact "已卖出" label removes the button with GONE. Every other status, including
        // unknown text, shows it.
        if (item.status == "已卖出") {
            btnSell.visibility = View.GONE
        } else {
            btnSell.visibility = View.VISIBLE
        }
    }
    
    /**
     * 复制订单号到剪贴板
     */
    private fun copyOrderNumber(context: Context, orderNumber: String?) {
        // A null or blank number returns before the clipboard is touched, so no toast appears.
        if (orderNumber.isNullOrBlank()) return
        
        // The as? cast yields null if the service is not a ClipboardManager. The toast below is
        // still shown in that case.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("orderNumber", orderNumber))
        
        ToastUtils.showShort("已复制单号")
    }
    
    /**
     * 格式化数字显示逻辑
     * - 为空、为0或无法解析时显示0
     * - 绝对值小于1：按大小保留4~6位小数，去掉无效0
     * - 1-1000：10以内保留4位，100以内保留3位，其余保留2位小数，去掉无效0，添加千位分隔符
     * - 大于等于1000：以万或亿为单位，最多保留2位小数
     */
    private fun formatNumber(valueStr: String?): String {
        // Null, blank, unparsable (caught below) and zero inputs all render as "0".
        if (valueStr.isNullOrBlank()) return "0"
        
        return try {
            // Text such as "abc" makes the constructor throw, and the catch turns that into "0".
            // Zero is then tested with compareTo, so "0.00" also counts as zero, whereas equals
            // would also compare scale.
            val value = BigDecimal(valueStr)
            
            // 处理0的情况
            if (value.compareTo(BigDecimal.ZERO) == 0) return "0"
            
            when {
                // 极小值(<0.0001)：最多保留6位小数，去掉无效0
                value.abs().compareTo(BigDecimal("0.0001")) < 0 -> {
                    // This branch and the next both call formatSmallNumber, which chooses its own
                    // scale, so every absolute value below 1 ends up there.
                    formatSmallNumber(value)
                }
                // 小于1：最多保留5位小数，去掉无效0
                value.abs().compareTo(BigDecimal.ONE) < 0 -> {
                    formatSmallNumber(value)
                }
                // 中小值(1-1000)：最多保留4位小数（10以内保留4位，100以内保留3位），去掉无效0，添加千位分隔符
                value.abs().compareTo(BigDecimal("1000")) < 0 -> {
                    formatMediumNumber(value)
                }
                // 大数(≥1000)：以万或亿为单位，最多保留2位小数
                else -> {
                    // Covers everything from 1000 upward, so values from 1000 to 9999 are shown as
                    // fractions of one 万. For example, 1500 becomes "0.15万".
                    formatLargeNumber(value)
                }
            }
        } catch (e: Exception) {
            "0"
        }
    }
    
    /**
     * 格式化小数字（绝对值小于1）
     * - 小于0.0001时显示为6位小数
     */
    private fun formatSmallNumber(value: BigDecimal): String {
        val absValue = value.abs()
        // For example, 0.00001234 is below 0.0001 and gets scale 6, which gives 0.000012. 0.12345
        // gets scale 4, and HALF_DOWN rounds the exact half down to 0.1234.
        val scale = when {
            // 如果小于0.0001，显示6位小数
            absValue.compareTo(BigDecimal("0.0001")) < 0 -> 6
            // 如果小于0.001，显示5位小数
            absValue.compareTo(BigDecimal("0.001")) < 0 -> 5
            // 如果小于0.01，显示4位小数
            absValue.compareTo(BigDecimal("0.01")) < 0 -> 4
            // 大于等于0.01，显示4位小数
            else -> 4
        }
        
        // toPlainString prints the stripped value without exponent notation. HALF_DOWN rounds
        // exact halves toward zero for negative values too.
        return value.setScale(scale, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString()
    }
    
    /**
     * 格式化中等数字（1 - 1000）
     * - 按大小保留2~4位小数，去掉无效0，添加千位分隔符
     */
    private fun formatMediumNumber(value: BigDecimal): String {
        val absValue = value.abs()
        val scale = when {
            // 10以内保留4位小数
            absValue.compareTo(BigDecimal("10")) < 0 -> 4
            // 100以内保留3位小数
            absValue.compareTo(BigDecimal("100")) < 0 -> 3
            // 大于等于100以上保留2位小数
            else -> 2
        }
        // For example, 12.3456 gets scale 3 and becomes 12.346. 100.00 strips to 1E+2, which
        // toPlainString prints as "100".
        val scaled = value.setScale(scale, RoundingMode.HALF_DOWN).stripTrailingZeros()
        // The integer part stays below 1000 unless rounding carries it up. For example, 999.996
        // rounds to 1000.00 and is shown as "1,000".
        val numberStr = scaled.toPlainString()
        // 添加千位分隔符
        return addThousandSeparator(numberStr)
    }
    
    /**
     * 格式化大数（≥1000）
     * - 小于1亿时以万为单位，大于等于1亿时以亿为单位
     * - 保留2位小数，去掉无效0，添加千位分隔符
     */
    private fun formatLargeNumber(value: BigDecimal): String {
        val absValue = value.abs()
        // The sign is split off and added back after formatting, so the divisions and
        // addThousandSeparator only see non-negative digits.
        val sign = if (value.compareTo(BigDecimal.ZERO) < 0) "-" else ""
        
        return when {
            // 小于10万：显示万为单位，保留2位小数
            absValue.compareTo(BigDecimal("100000")) < 0 -> {
                // Below 10万 the quotient is under 10, so no separator is needed. For example,
                // 12345 gives 1.2345, which rounds to 1.23 and is shown as "1.23万".
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val wanStr = wanValue.stripTrailingZeros().toPlainString()
                "$sign$wanStr" + "万"
            }
            // This branch and the next two compute the same result and differ only in range. For
            // example, 12345678 gives 1234.5678, which rounds to 1234.57 and is shown as
            // "1,234.57万".
            absValue.compareTo(BigDecimal("1000000")) < 0 -> {
                // 10万 - 100万之间：显示万为单位，保留2位小数，添加千位分隔符
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val wanStr = wanValue.stripTrailingZeros().toPlainString()
                val withSeparator = addThousandSeparator(wanStr)
                "$sign$withSeparator" + "万"
            }
            absValue.compareTo(BigDecimal("10000000")) < 0 -> {
                // 100万 - 1000万之间：显示万为单位，保留2位小数，添加千位分隔符
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                val wanStr = wanValue.stripTrailingZeros().toPlainString()
                val withSeparator = addThousandSeparator(wanStr)
                "$sign$withSeparator" + "万"
            }
            absValue.compareTo(BigDecimal("100000000")) < 0 -> {
                // 1000万 - 1亿之间：显示万为单位，保留2位小数，添加千位分隔符
                val wanValue = absValue.divide(BigDecimal("10000"), 2, RoundingMode.HALF_DOWN)
                // Just below 1亿, 99999999 gives 9999.9999, which rounds to 10000.00. It is shown
                // as "10,000万" rather than switching to 亿.
                val wanStr = wanValue.stripTrailingZeros().toPlainString()
                val withSeparator = addThousandSeparator(wanStr)
                "$sign$withSeparator" + "万"
            }
            else -> {
                // 大于等于1亿：显示亿为单位，保留2位小数，添加千位分隔符
                val yiValue = absValue.divide(BigDecimal("100000000"), 2, RoundingMode.HALF_DOWN)
                val yiStr = yiValue.stripTrailingZeros().toPlainString()
                val withSeparator = addThousandSeparator(yiStr)
                "$sign$withSeparator" + "亿"
            }
        }
    }
    
    /**
     * 添加千位分隔符（逗号）
     */
    private fun addThousandSeparator(numberStr: String): String {
        if (numberStr.isBlank()) return numberStr
        
        // 分离整数部分和小数部分
        val parts = numberStr.split(".")
        // Input is expected to be plain decimal text with at most one dot, as toPlainString
        // produces.
        val integerPart = parts[0]
        val decimalPart = if (parts.size > 1) ".${parts[1]}" else ""
        
        // 处理负号
        val isNegative = integerPart.startsWith("-")
        val absIntegerPart = if (isNegative) integerPart.substring(1) else integerPart
        
        // A lone "-" leaves no digits to group, so the input is returned unchanged.
        if (absIntegerPart.isBlank()) return numberStr
        
        // 从右往左每3位添加逗号
        val integerWithSep = StringBuilder()
        var count = 0
        // Walks the digits from right to left and puts a comma before each full group of three.
        // For example, "1234567" followed by ".5" becomes "1,234,567.5".
        for (i in absIntegerPart.length - 1 downTo 0) {
            if (count > 0 && count % 3 == 0) {
                integerWithSep.insert(0, ",")
            }
            integerWithSep.insert(0, absIntegerPart[i])
            count++
        }
        
        val result = if (isNegative) {
            "-${integerWithSep}"
        } else {
            integerWithSep.toString()
        }
        
        return result + decimalPart
    }
}
