package com.landavan.juhuang.bean

import java.io.Serializable

/**
 * The default 0 means in progress, so not joined has to be set to -1.
 */
class TaskJoinInfoEntity : Serializable {
    /**
     * -1 未参加 状态
     * 0 进行中状态
     * 1 待提交
     * 2 已提交
     * 3 已完成
     */
    var isJoin = 0
}
