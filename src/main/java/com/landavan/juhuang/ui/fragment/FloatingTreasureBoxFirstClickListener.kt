/*
 * Click listener that simply invokes the supplied openTreasure function on every click it
 * receives.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View

class FloatingTreasureBoxFirstClickListener(
    private val clickedView: View,
    private val openTreasure: () -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        openTreasure()
    }
}
