/*
 * Forwards any tap on the red packet progress area to the fragment's onRedPacketProgressClick
 * handler.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View

/**
 * 红包进度区域点击监听器
 */
internal class RedPacketProgressClickListener(
    private val clickView: View,
    private val fragment: TheaterFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.onRedPacketProgressClick()
    }
}
