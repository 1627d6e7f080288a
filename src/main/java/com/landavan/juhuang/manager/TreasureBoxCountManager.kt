/*
 * Tracks a per-day treasure box counter and the last reward amount in one SPUtils store named
 * treasure_box_count, keyed to today's date string. Reads compare the stored date with today and
 * fall back to defaults when they differ, so nothing has to reset the data at midnight. Only
 * incrementCount writes the date, so getLastRewardAmount returns a saved amount only on a day when
 * incrementCount has run. clear wipes the count, date and amount together.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil
import com.landavan.lib_util.utilcode.util.SPUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 宝箱领取次数管理器
 * 使用SPUtils存储和管理宝箱领取次数
 * 每天刷新，默认2次
 *
 */
object TreasureBoxCountManager {
    private const val SP_NAME = "treasure_box_count"
    private const val KEY_COUNT = "count"
    private const val KEY_DATE = "date"
    private const val KEY_LAST_REWARD_AMOUNT = "last_reward_amount"
    /**
     * Value reported on a day with no stored count; incrementCount starts a new day from this plus
     * one.
     */
    private const val DEFAULT_COUNT = 2
    private const val TAG = "TreasureBoxCount"

    /**
     * 获取今天的宝箱领取次数
     * @return 宝箱领取次数
     */
    fun getTodayCount(): Int {
        val sp = SPUtils.getInstance(SP_NAME)
        val savedDate = sp.getString(KEY_DATE, "")
        val currentDate = getCurrentDate()

        return if (savedDate == currentDate) {
            // 今天的数据，返回保存的次数
            val count = sp.getInt(KEY_COUNT, DEFAULT_COUNT)
            LogUtil.d(TAG, "获取今天宝箱次数: $count")
            count
        } else {
            // 新的一天，返回默认次数
            LogUtil.d(TAG, "新的一天，返回默认次数: $DEFAULT_COUNT")
            DEFAULT_COUNT
        }
    }

    /**
     * 宝箱次数+1
     */
    fun incrementCount() {
        val sp = SPUtils.getInstance(SP_NAME)
        val currentDate = getCurrentDate()
        val savedDate = sp.getString(KEY_DATE, "")

        // On a new day the stale count is ignored and 3 is written, which is DEFAULT_COUNT 2 plus
        // one, so it matches getTodayCount plus one.
        val newCount = if (savedDate == currentDate) {
            // 今天的数据，次数+1
            sp.getInt(KEY_COUNT, DEFAULT_COUNT) + 1
        } else {
            // 新的一天，从3开始
            3
        }

        // Writing the date here is what marks the count, and any saved reward amount, as belonging
        // to today.
        sp.put(KEY_DATE, currentDate)
        sp.put(KEY_COUNT, newCount)
        LogUtil.d(TAG, "宝箱次数+1，当前次数: $newCount")
    }


    /**
     * 获取当前日期字符串（用于判断是否是新的一天）
     * @return 日期字符串，格式：yyyy-MM-dd
     */
    private fun getCurrentDate(): String {
        // Uses the device's default time zone, so a new day begins at local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(Date())
    }

    /**
     * 保存上次领取的金额
     * @param amount 领取的金额
     */
    fun saveLastRewardAmount(amount: String) {
        val sp = SPUtils.getInstance(SP_NAME)
        sp.put(KEY_LAST_REWARD_AMOUNT, amount)
        LogUtil.d(TAG, "保存上次领取金额: $amount")
    }

    /**
     * 获取上次领取的金额
     * @return 上次领取的金额，如果是新的一天则返回null
     */
    fun getLastRewardAmount(): String? {
        val sp = SPUtils.getInstance(SP_NAME)
        val savedDate = sp.getString(KEY_DATE, "")
        val currentDate = getCurrentDate()

        return if (savedDate == currentDate) {
            // 今天的数据，返回保存的金额
            val amount = sp.getString(KEY_LAST_REWARD_AMOUNT, null)
            LogUtil.d(TAG, "获取上次领取金额: $amount")
            amount
        } else {
            // 新的一天，返回null
            LogUtil.d(TAG, "非今天数据，上次领取金额为空")
            null
        }
    }

    /**
     * 清空所有数据
     */
    fun clear() {
        val sp = SPUtils.getInstance(SP_NAME)
        sp.clear()
        LogUtil.d(TAG, "清空宝箱次数数据")
    }
}
