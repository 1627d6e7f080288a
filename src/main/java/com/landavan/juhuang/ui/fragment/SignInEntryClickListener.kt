/*
 * Click listener that starts SignInTaskActivity from the RedFragment's host activity.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import com.landavan.juhuang.ui.activity.SignInTaskActivity

class SignInEntryClickListener(
    private val clickedView: View,
    private val fragment: RedFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireActivity throws IllegalStateException if the fragment is detached at click time.
        SignInTaskActivity.start(fragment.requireActivity())
    }
}
