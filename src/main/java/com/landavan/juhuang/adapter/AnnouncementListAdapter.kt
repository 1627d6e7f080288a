/*
 * Shows announcements in a RecyclerView from a private copy of the items, which setList replaces
 * as a whole before redrawing every row. Each row is filled in ViewHolder.bind, which picks the
 * icon and tag by urgency, hides the red dot and hooks the click to onItemClickListener. Creation
 * times pass through formatTime. It parses the timestamp and tries today, yesterday, the day
 * before, the current week and then month-day, in that order, to pick a short label.
 */
package com.landavan.juhuang.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landavan.juhuang.R
import com.landavan.juhuang.bean.AnnouncementItem
import com.landavan.lib_util.LogUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AnnouncementListAdapter : RecyclerView.Adapter<AnnouncementListAdapter.ViewHolder>() {

    /**
     * Rows read only this copy, so later changes to the caller's list show up only after another
     * setList call.
     */
    private val announcementList = mutableListOf<AnnouncementItem>()
    /**
     * The click handler set in bind reads this property at click time, so a listener assigned
     * after binding still fires. Null means clicks do nothing.
     */
    var onItemClickListener: ((AnnouncementItem) -> Unit)? = null

    fun setList(list: List<AnnouncementItem>) {
        announcementList.clear()
        announcementList.addAll(list)
        // The whole list is swapped, so every row is redrawn and no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_announcement, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(announcementList[position])
    }

    override fun getItemCount(): Int = announcementList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvUrgencyTag: TextView = itemView.findViewById(R.id.tvUrgencyTag)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val tvSubtitle: TextView = itemView.findViewById(R.id.tvSubtitle)
        private val vRedDot: View = itemView.findViewById(R.id.vRedDot)

        /**
         * Holders are recycled, so every branch below sets each view both ways. A row must not
         * keep the icon, tag or listener of the item it showed before.
         */
        fun bind(announcement: AnnouncementItem) {
            // 绑定主标题
            tvTitle.text = announcement.title ?: ""
            // 绑定副标题
            tvSubtitle.text = announcement.subtitle ?: ""
            // 格式化时间
            tvTime.text = formatTime(announcement.created_at ?: "")

            // 图标设置：优先按名称查找drawable，找不到时使用默认图标
            val context = itemView.context
            val resource = context.resources
            val pkg = context.packageName
            // Only urgency equal to 3 counts as urgent; any other value takes the normal branch.
            // getIdentifier returns 0 when the package has no drawable of that name, which selects
            // the mipmap fallback.
            if (announcement.urgency == 3) {
                // 紧急公告图标
                var resId = resource.getIdentifier("icon_announcement_urgent", "drawable", pkg)
                if (resId == 0) resId = R.mipmap.icon_urgency04
                ivIcon.setImageResource(resId)
            } else {
                // 普通公告图标
                var resId = resource.getIdentifier("icon_announcement_normal", "drawable", pkg)
                if (resId == 0) resId = R.mipmap.icon_urgency01
                ivIcon.setImageResource(resId)
            }

            // 紧急标识显示
            if (announcement.urgency == 3) {
                // 优先用drawable资源，找不到再fallback到默认的bg_urgency_tag_urgent
                val resId = resource.getIdentifier("bg_announcement_urgent_tag", "drawable", pkg)
                    .takeIf { it != 0 } ?: R.drawable.bg_urgency_tag_urgent
                // 文字固定为「紧急」
                tvUrgencyTag.text = "紧急"
                // 文字颜色固定白色
                tvUrgencyTag.setTextColor(context.getColor(android.R.color.white))
                tvUrgencyTag.setBackgroundResource(resId)
                tvUrgencyTag.visibility = View.VISIBLE
            } else {
                // Without this, a holder reused from an urgent row would still show the tag on a
                // normal item.
                tvUrgencyTag.visibility = View.GONE
            }

            // 红点始终隐藏
            vRedDot.visibility = View.GONE

            // 点击事件
            itemView.setOnClickListener {
                // Each bind replaces the previous listener on the recycled itemView, so the click
                // always reports the item bound last.
                onItemClickListener?.invoke(announcement)
            }
        }

        // 格式化时间：今天显示时分，昨天，前天，本周显示星期，其余显示月日
        private fun formatTime(createdAt: String): String {
            // A missing time arrives here as an empty string and yields an empty label without
            // parsing.
            if (createdAt.isEmpty()) return ""

            return try {
                // 解析后端返回的时间格式 "yyyy-MM-dd HH:mm:ss"
                val sdfInput = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A string that cannot be parsed throws ParseException, which the catch below
                // turns into an empty label.
                val date = sdfInput.parse(createdAt) ?: return ""

                val calendar = Calendar.getInstance()
                calendar.time = date
                val today = Calendar.getInstance()

                // The order matters. Yesterday and the day before can also fall in the current
                // week, and testing them first makes them show 昨天 or 前天 instead of a weekday.
                when {
                    // 今天：显示时分（如14:30）
                    isSameDay(calendar, today) -> {
                        SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
                    }
                    // 昨天：显示昨天
                    isYesterday(calendar, today) -> "昨天"
                    // 前天：显示前天
                    isDayBeforeYesterday(calendar, today) -> "前天"
                    // 本周：显示星期（如星期一）
                    isSameWeek(calendar, today) -> {
                        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives
                        // the array index; Monday = 2 gives index 1, 星期一.
                        weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                    }
                    // 其余：显示月日（如06-15）
                    else -> {
                        SimpleDateFormat("MM-dd", Locale.getDefault()).format(date)
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("AnnouncementListAdapter", "格式化时间异常: ${e.message}")
                // 解析失败直接返回空
                ""
            }
        }

        // 以下是日期判断函数
        private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
            // Both fields must match, so the same day-of-year in another year does not count.
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }

        private fun isYesterday(cal1: Calendar, cal2: Calendar): Boolean {
            // A fresh calendar takes cal2's instant, so today itself is not shifted. Subtracting
            // from January 1 rolls back to December 31 of the previous year, which keeps isSameDay
            // correct across the year change.
            val yesterday = Calendar.getInstance()
            yesterday.time = cal2.time
            yesterday.add(Calendar.DAY_OF_YEAR, -1) // 用标准API安全减1天
            return isSameDay(cal1, yesterday)
        }

        private fun isDayBeforeYesterday(cal1: Calendar, cal2: Calendar): Boolean {
            // Same copy-then-shift as isYesterday, two days back; on January 2 it lands on
            // December 31 of the previous year.
            val dayBefore = Calendar.getInstance()
            dayBefore.time = cal2.time
            dayBefore.add(Calendar.DAY_OF_YEAR, -2) // 用标准API安全减2天
            return isSameDay(cal1, dayBefore)
        }

        private fun isSameWeek(cal1: Calendar, cal2: Calendar): Boolean {
            // Cloning keeps today unchanged. The expression counts days since the locale's first
            // weekday, and +7 keeps it from going negative. With Sunday (1) first and today
            // Wednesday (4): (4-1+7)%7 = 3, back to Sunday. With Monday (2) first and today Sunday
            // (1): (1-2+7)%7 = 6, back to Monday.
            val start = cal2.clone() as Calendar
            start.add(Calendar.DAY_OF_YEAR, -((start.get(Calendar.DAY_OF_WEEK) - start.firstDayOfWeek + 7) % 7))
            // Clearing the time fields moves start to midnight, so anything earlier on the first
            // day still counts as in the week.
            start.set(Calendar.HOUR_OF_DAY, 0)
            start.set(Calendar.MINUTE, 0)
            start.set(Calendar.SECOND, 0)
            start.set(Calendar.MILLISECOND, 0)
            val end = start.clone() as Calendar
            end.add(Calendar.DAY_OF_YEAR, 7)
            // The week is half-open, from start up to but not including start plus 7 days. A later
            // time still inside the current week also matches.
            return !cal1.before(start) && cal1.before(end)
        }
    }
}
