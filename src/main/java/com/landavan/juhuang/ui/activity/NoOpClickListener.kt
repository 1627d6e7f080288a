/*
 * Click listener whose onClick does nothing; the stored view is never read.
 */
package com.landavan.juhuang.ui.activity

import android.view.View

/**
 * 空操作点击监听器
 */
class NoOpClickListener(private val clickedView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
