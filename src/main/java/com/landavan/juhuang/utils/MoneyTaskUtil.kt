package com.landavan.juhuang.utils

import android.app.Activity
import com.landavan.juhuang.network.HostUrl
import com.landavan.juhuang.ui.activity.CommonWebViewActivity

/**
 * Pages of the task wall whose list comes from sdkApi/task/getList (GankShanClient, same host): one
 * task, the user's own tasks and the ranking, opened in the app's web view.
 */
object MoneyTaskUtil {

    fun showTaskDetail(activity: Activity, userId: String, taskId: Long) =
        open(activity, "任务详情", "sdkApi/task/detail?userId=$userId&taskId=$taskId")

    fun showMine(activity: Activity, userId: String) =
        open(activity, "我的任务", "sdkApi/task/mine?userId=$userId")

    fun showRankingList(activity: Activity, userId: String) =
        open(activity, "排行榜", "sdkApi/task/ranking?userId=$userId")

    private fun open(activity: Activity, title: String, path: String) =
        CommonWebViewActivity.start(activity, title, HostUrl.HOST + path)
}
