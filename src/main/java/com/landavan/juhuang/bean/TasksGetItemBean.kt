/*
 * Carries one claimable task's counts, reward and type as mutable fields. Ints default to zero and
 * strings to null, and toString prints every field.
 */
package com.landavan.juhuang.bean

import java.io.Serializable

class TasksGetItemBean : Serializable {
    var appliedNum = 0

    var completedNum = 0

    //项目名称
    var projectName: String? = null

    /**
     * remainNum is stored as sent, not derived here from appliedNum or completedNum.
     */
    var remainNum = 0

    var rewardNum = 0

    /**
     * The price is text, paired with rewardPriceUnit, so it needs parsing before any arithmetic.
     */
    var rewardPrice: String? = null

    //奖励单位
    var rewardPriceUnit: String? = null

    //领取的任务ID
    var taskId: Long = 0

    var taskTitle: String? = null

    /**
     * task_schedule 任务进度
     * question 问卷
     * manuscript 文稿任务
     * survey 调研
     * 6.account 账号
     */
    var taskTypeStr: String? = null

    override fun toString(): String {
        return "TasksGetItemBean(appliedNum=$appliedNum, completedNum=$completedNum, projectName=$projectName, remainNum=$remainNum, rewardNum=$rewardNum, rewardPrice=$rewardPrice, rewardPriceUnit=$rewardPriceUnit, taskId=$taskId, taskTitle=$taskTitle, taskTypeStr=$taskTypeStr)"
    }
}
