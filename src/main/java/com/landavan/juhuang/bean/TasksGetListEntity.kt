/*
 * Wraps one page of task items with paging fields, a ratio and a unit. The list starts as an empty
 * ArrayList rather than null.
 */
package com.landavan.juhuang.bean

import java.io.Serializable
import java.util.ArrayList

class TasksGetListEntity : Serializable {
    var hasData = 0

    var pageNum = 0

    var pageSize = 0

    var ratio = 0.0
    var unit: String? = null

    var list = ArrayList<TasksGetItemBean>()

    override fun toString(): String {
        return "TasksGetListEntity(hasData=$hasData, pageNum=$pageNum, pageSize=$pageSize, ratio=$ratio, unit=$unit, list=$list)"
    }
}
