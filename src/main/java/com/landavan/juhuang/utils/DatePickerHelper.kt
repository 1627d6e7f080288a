package com.landavan.juhuang.utils

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Day boundaries in the device's time zone and a two-step (start, then end) date range picker.
 */
object DatePickerHelper {

    fun getTodayStartTime(): Long = startOfDay(Calendar.getInstance()).timeInMillis

    fun getYesterdayStartTime(): Long =
        startOfDay(Calendar.getInstance()).apply { add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis

    /** Weeks start on Monday. */
    fun getThisWeekStartTime(): Long {
        val calendar = startOfDay(Calendar.getInstance())
        val daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday)
        return calendar.timeInMillis
    }

    fun getThisMonthStartTime(): Long =
        startOfDay(Calendar.getInstance()).apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

    /** "yyyy-MM-dd ~ yyyy-MM-dd", or the one date when both fall on the same day. */
    fun formatDateRangeDisplay(startTime: Long, endTime: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val start = format.format(startTime)
        val end = format.format(endTime)
        return if (start == end) start else "$start ~ $end"
    }

    /**
     * Asks for the start date, then for the end date (not before the start); hands on the start of
     * the first day and the last millisecond of the second.
     */
    fun showDateRangePicker(
        context: Context,
        initialStartDate: Long,
        initialEndDate: Long,
        onRangeSelected: (Long, Long) -> Unit
    ) {
        pickDay(context, "选择开始日期", initialStartDate, 0L) { start ->
            pickDay(context, "选择结束日期", maxOf(initialEndDate, start), start) { endDay ->
                val end = Calendar.getInstance().apply {
                    timeInMillis = endDay
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                onRangeSelected(start, end.timeInMillis)
            }
        }
    }

    private fun pickDay(context: Context, title: String, initial: Long, min: Long, onPicked: (Long) -> Unit) {
        val calendar = Calendar.getInstance().apply { if (initial > 0) timeInMillis = initial }
        val dialog = DatePickerDialog(
            context,
            { _, year, month, day ->
                val picked = startOfDay(Calendar.getInstance()).apply { set(year, month, day) }
                onPicked(picked.timeInMillis)
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.setTitle(title)
        if (min > 0) dialog.datePicker.minDate = min
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
