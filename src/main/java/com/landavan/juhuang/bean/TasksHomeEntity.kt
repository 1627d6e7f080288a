/*
 * Groups the task home sections. New-user info and settlement share the NewPeopleBean type, and
 * the banner and classify lists are nullable.
 */
package com.landavan.juhuang.bean

import java.io.Serializable
import java.util.ArrayList

class TasksHomeEntity : Serializable {
    var newPeople: NewPeopleBean? = null

    //结算状态 isSettlement 0不可结算 1可结算
    var settlement: NewPeopleBean? = null

    var taskBanner: ArrayList<TaskBannerBean>? = null
    var taskclassify: ArrayList<TaskClassifyBean>? = null

    /**
     * settlement is left out here, so logged output never shows it.
     */
    override fun toString(): String {
        return "TasksHomeEntity(newPeople=$newPeople, taskBanner=$taskBanner, taskclassify=$taskclassify)"
    }

}
