package com.landavan.juhuang.ui.mvvm

/**
 * 任务查询的默认空回调：收到错误文案后不做任何处理。
 */
val TodayTaskQueryNoOpListener: (String) -> Unit = { _: String -> }
