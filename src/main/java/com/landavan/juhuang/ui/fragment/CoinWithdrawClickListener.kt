/*
 * Click listener that starts WithdrawV2Activity from the RedFragment's host activity, whichever
 * view reported the click.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import com.landavan.juhuang.ui.activity.WithdrawV2Activity

class CoinWithdrawClickListener(
    private val clickedView: View,
    private val fragment: RedFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireActivity throws IllegalStateException if the fragment is detached when the click
        // arrives.
        WithdrawV2Activity.start(fragment.requireActivity())
    }
}
