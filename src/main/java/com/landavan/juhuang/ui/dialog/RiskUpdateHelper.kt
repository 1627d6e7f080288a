/*
 * Handles risk code 1519 by first asking the server for an app update. An UpdateDialog is shown
 * only when the server reports a newer version code. Every other outcome sends the activity and
 * HTML message to RiskControlDialogManager.fallbackExit1519: an unusable activity, a failed
 * request, an unsuccessful or empty response, or no newer version. The request is bound to the
 * activity's lifecycle through RxLife.
 */
package com.landavan.juhuang.ui.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity

import com.landavan.juhuang.BizModel
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.UpdateBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_base.util.RxLife
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.RiskControlDialogManager
import com.landavan.lib_util.AppInfoUtils
import com.landavan.lib_util.utilcode.util.ActivityUtils

import kotlin.jvm.JvmStatic

/**
 * 1519 风控更新处理逻辑
 * 先检查版本更新，有新版本则弹出更新弹窗，否则交由 1519 兜底处理
 */
object RiskUpdateHelper {

    /**
     * JvmStatic exposes the method as a static for Java callers, so they need no INSTANCE
     * reference.
     */
    @JvmStatic
    fun handleRisk1519(activity: Activity?, htmlMsg: String) {
        // A FragmentActivity is needed for the lifecycle binding; null, non-fragment or dead
        // activities skip the network call, and null is passed through to the fallback as is.
        if (activity == null || activity !is FragmentActivity || !ActivityUtils.isActivityAlive(activity)) {
            RiskControlDialogManager.fallbackExit1519(activity, htmlMsg)
            return
        }

        BizModel().checkForUpdate()
            .to(RxLife.bindLifecycleAuto<GankBaseBean<UpdateBean?>>(activity))
            .subscribe(object : RxObserver<GankBaseBean<UpdateBean?>>() {
                public override fun onSuccess(data: GankBaseBean<UpdateBean?>) {
                    val bean = data.data
                    // The comparison is strictly greater: server 12 against installed 12 falls
                    // back, while 13 against 12 shows the update.
                    if (data.isSuccess && bean != null
                        && bean.version_code > AppInfoUtils.getVersionCode(activity)
                    ) {
                        // 显示更新对话框
                        UpdateDialog(activity, bean).show()
                    } else {
                        RiskControlDialogManager.fallbackExit1519(activity, htmlMsg)
                    }
                }

                public override fun onFailure(error: ErrorBean) {
                    RiskControlDialogManager.fallbackExit1519(activity, htmlMsg)
                }
            })
    }
}
