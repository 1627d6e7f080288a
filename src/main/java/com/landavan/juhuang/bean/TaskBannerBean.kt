/*
 * Describes one task banner: an image path, a link, an inner flag, a linked task and an ad type
 * code. All fields are mutable, and the strings default to null.
 */
package com.landavan.juhuang.bean

import java.io.Serializable

class TaskBannerBean : Serializable {
    var iD = 0
    var name: String? = null
    var filepath: String? = null
    var url: String? = null
    var isInner = 0
    var taskId: String? = null

    /**
     * 广告
     * 1 插屏广告
     * 2 原生广告
     * 3 banner广告
     */
    var type = 0

    /**
     * Prints every property, type included, for logging.
     */
    override fun toString(): String {
        return "TaskBannerBean(iD=$iD, name=$name, filepath=$filepath, url=$url, isInner=$isInner, taskId=$taskId, type=$type)"
    }

}
