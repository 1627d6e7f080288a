package com.landavan.lib_util.ktxutil

import android.view.View

fun View.click(
    block: (View) -> Unit
) {
    setOnClickListener {
        block.invoke(this)
    }
}

fun <T : View> T.clickFilter(
    delay: Long = 500L, block: (View) -> Unit
) {
    setOnClickListener {
        if (clickDelayEnable(delay)) {
            block.invoke(this)
        }
    }
}

// The last accepted click time is kept as a view tag keyed by the view's id
private fun <T : View> T.clickDelayEnable(delay: Long = 500L): Boolean {
    // With no stored tag the time is -1, so the first click always passes.
    val lastClickTime = getTag(id) as Long? ?: -1L
    val currentTimeMillis = System.currentTimeMillis()
    // Strictly greater: with delay 500, a tap exactly 500 ms later is dropped.
    val enable = currentTimeMillis - lastClickTime > delay
    if (enable) {
        // Rejected taps leave the stored time unchanged.
        setTag(id, currentTimeMillis)
    }
    return enable
}
