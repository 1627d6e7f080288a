package com.landavan.juhuang.ui.widgetdemo.interceptchain

import androidx.fragment.app.FragmentActivity
import com.landavan.lib_util.pattern.InterceptChain
import com.landavan.lib_widget.dialog.PromptDialog

/**
 * Demo step that ends the chain: it shows the route the value took and does not pass it on.
 */
class ThirdInterceptChain(private val activity: FragmentActivity) : InterceptChain() {
    override fun intercept(params: Any?) {
        PromptDialog().setTitle("第三步").setContent("拦截链在此结束：$params")
            .show(activity.supportFragmentManager)
    }
}
