package com.landavan.juhuang.ui.widgetdemo.interceptchain

import androidx.fragment.app.FragmentActivity
import com.landavan.lib_util.pattern.InterceptChain
import com.landavan.lib_widget.dialog.PromptDialog

/**
 * Demo step that asks: the chain goes on only when the user confirms.
 */
class FirstInterceptChain(private val activity: FragmentActivity) : InterceptChain() {
    override fun intercept(params: Any?) {
        PromptDialog().setTitle("第一步").setContent("收到「$params」，继续传递吗？")
            .show(activity.supportFragmentManager)
            .setOnButtonClickListener { _, isPositiveClick ->
                if (isPositiveClick) proceed("$params → 第一步")
            }
    }
}
