package com.landavan.juhuang.ui.widgetdemo.interceptchain

import android.content.Context
import android.widget.Toast
import com.landavan.lib_util.pattern.InterceptChain

/**
 * Third step of the demo chain: shows the path so far and hands on.
 */
class ThirdInterceptChain(private val context: Context) : InterceptChain() {
    override fun intercept(params: Any?) {
        Toast.makeText(context, "第三步：$params", Toast.LENGTH_SHORT).show()
        proceed("$params → 第三步")
    }
}
