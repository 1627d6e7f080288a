/*
 * Opens the withdraw screen from the fragment's host activity on any tap; requireActivity throws
 * if the fragment is not attached.
 */
package com.landavan.juhuang.ui.fragment

import android.view.View
import com.landavan.juhuang.ui.activity.WithdrawV2Activity

/**
 * 提现按钮点击监听器
 */
internal class WithdrawClickListener(
    private val clickView: View,
    private val fragment: TheaterFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        WithdrawV2Activity.start(fragment.requireActivity())
    }
}
