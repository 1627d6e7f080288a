package com.landavan.juhuang.ui.widgetdemo.interceptchain

import android.app.AlertDialog
import android.content.Context
import com.landavan.lib_util.pattern.InterceptChain

/**
 * A step that asks the user: "继续" hands on, "拦截" stops the chain here.
 */
class SecondInterceptChain(private val context: Context) : InterceptChain() {
    override fun intercept(params: Any?) {
        AlertDialog.Builder(context)
            .setTitle("拦截链")
            .setMessage("$params\n是否继续？")
            .setPositiveButton("继续") { _, _ -> proceed("$params → 第二步") }
            .setNegativeButton("拦截", null)
            .show()
    }
}
