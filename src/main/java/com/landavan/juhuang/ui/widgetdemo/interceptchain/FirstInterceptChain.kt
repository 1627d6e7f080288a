package com.landavan.juhuang.ui.widgetdemo.interceptchain

import android.content.Context
import android.widget.Toast
import com.landavan.lib_util.pattern.InterceptChain

/**
 * First step of the demo chain: shows what it received and always hands on.
 */
class FirstInterceptChain(private val context: Context) : InterceptChain() {
    override fun intercept(params: Any?) {
        Toast.makeText(context, "第一步：$params", Toast.LENGTH_SHORT).show()
        proceed("$params → 第一步")
    }
}
