/*
 * Provides a LinearLayoutManager whose scrolling can be switched off at runtime by having both
 * axis checks report false.
 */
package com.landavan.juhuang.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 自定义的LinearLayoutManager，可控制滑动开关
 */
class LockableLinearLayoutManager(
    context: Context,
    orientation: Int = LinearLayoutManager.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Read on each call to the overrides below, so changing it needs no relayout; the orientation
     * still decides which axis can report true.
     */
    var isScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        // 只有当isScrollEnabled为true时，才允许滚动
        return isScrollEnabled && super.canScrollVertically()
    }
    
    override fun canScrollHorizontally(): Boolean {
        // 只有当isScrollEnabled为true时，才允许滚动
        return isScrollEnabled && super.canScrollHorizontally()
    }
}
