/*
 * Builds a wheel date or time picker and publishes the picked value as a string on LiveDataBus
 * under "dialogPickerLiveDataBus". It stores the built view in pvTime, which its confirm button
 * uses.
 */
package com.iss.libbase.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.landavan.juhuang.utils.LiveDataBus
import com.landavan.lib_util.utilcode.util.ToastUtils
import com.zqtq.yuanxiang.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateDialogManager {

    /**
     * Set at the end of getDateDialog. The confirm click handler reads it, and that handler can
     * only fire after build.
     */
    private lateinit var pvTime: TimePickerView

    /**
     * 特殊的日期选择框（日期具有一定的范围）
     */
    fun getDateDialog(
        context: Context,
        time: Date? = null,
        filter: Boolean = false,
        index: Int = -1,
        isToTime: Boolean = false,
        isShowTime: Boolean = false,
        isShowLimit: Boolean = false,
        isBirthday: Boolean = false
    ): TimePickerView {
        // filter picks the output pattern. Without it a pick formats as 2023-05-04, and with it as
        // 2023-05-04 14:30:00.
        val dataFormat = if (!filter) SimpleDateFormat("yyyy-MM-dd") else
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss"
            )
        //选中日期开始
        val startDate = Calendar.getInstance()
        //设置日期显示开始日期
        startDate.set(2020, 0, 1)
        //选中日期结束
        val endDate = Calendar.getInstance()
        //选中日期结束
        endDate.set(2100, 11, 31)

        val builder = TimePickerBuilder(context) { date, v -> //选中事件回调
            val currentTimeMillis = System.currentTimeMillis()
            // Without filter, a future date gets a toast and nothing is published, so picking
            // tomorrow sends nothing.
            if (date.time > currentTimeMillis && !filter) {
                ToastUtils.showShort("生日不可大于当前时间")
                return@TimePickerBuilder
            }
            val itemDate = dataFormat.format(date)
            LiveDataBus.send("dialogPickerLiveDataBus", itemDate)
        }.setLayoutRes(R.layout.time_picker_view) { v ->
            val tvConfirm =
                v!!.findViewById<TextView>(com.landavan.lib_qr.R.id.tvNegative)
            tvConfirm.setOnClickListener {
                // returnData hands the wheel value to the selection callback above. The dialog
                // closes even when that callback rejected the date.
                pvTime.returnData();
                pvTime.dismiss()
            }
        }
            .setBgColor(Color.parseColor("#fffeffff"))
            .setDividerColor(Color.parseColor("#e6e6e6"))
            .setContentTextSize(16)
            .setTextColorCenter(Color.parseColor("#333333"))
            .setLineSpacingMultiplier(2f)
            .setTextColorOut(Color.parseColor("#999999"))
            .isCyclic(true)
            .setLabel("年", "月", "日", "", "", "")
            .isCenterLabel(false)
        // The picker starts at now unless time is given. Unless isBirthday is set, the wheels are
        // limited to 1 January 2020 through 31 December 2100, because Calendar months are
        // zero-based.
        val selectedDate = Calendar.getInstance() //当前时间
        //正常日期
        if (!isBirthday) builder.setRangDate(startDate, endDate)

        time?.let { selectedDate.time = time }
        builder.setDate(selectedDate)
        // The flags follow year, month, day, hour, minute, second. By default only the date wheels
        // show, and isShowTime shows only hour and minute.
        if (!isShowTime) {
            builder.setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
        } else {
            builder.setType(
                booleanArrayOf(
                    false,
                    false,
                    false,
                    true,
                    true,
                    false
                )
            )
        }
        pvTime = builder.build()
        return pvTime
    }
}
