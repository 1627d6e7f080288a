package com.landavan.juhuang.ui.widgetdemo.interceptchain

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.landavan.lib_util.pattern.InterceptChain

/**
 * Demo step that passes on at once, saying what it received.
 */
class SecondInterceptChain(private val activity: FragmentActivity) : InterceptChain() {
    override fun intercept(params: Any?) {
        Toast.makeText(activity, "第二步收到：$params", Toast.LENGTH_SHORT).show()
        proceed("$params → 第二步")
    }
}
