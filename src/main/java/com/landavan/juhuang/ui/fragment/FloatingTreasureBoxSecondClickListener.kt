/*
 * Click listener that behaves like the first treasure box listener: each click invokes
 * openTreasure.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View

class FloatingTreasureBoxSecondClickListener(
    private val clickedView: View,
    private val openTreasure: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        openTreasure()
    }
}
