/*
 * Sets up and starts the drama SDK and builds its drama home widget. init must run first. It
 * builds a config with debug off, new user on and teenager mode reported off, installs
 * DJXRouterImpl, and initialises the SDK with a settings file. start then forwards only the
 * success flag. loadDramaHome wraps the caller's listeners in the Default* listeners, so events
 * are logged before being passed on.
 */
package com.bytedance.sdk.demo.djx.utils

import android.app.Application
import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams

object DJXHolder {

    private const val TAG = "DJXHolder"

    /**
     * Passed with MODE_SPECIFIC to DJXDramaDetailConfig.obtain in loadDramaHome.
     */
    private const val LOCK_SET = 1
    private const val FREE_SET = 1

    fun init(application: Application) {
        val config = DJXSdkConfig.Builder()
            .debug(false)
            .newUser(true) //是否是新用户
            .build()

        config.setPrivacyController(object : IDJXPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return false
            }
        })

        config.setRouter(DJXRouterImpl())//登录弹窗路由
        DJXSdk.init(application, "SDK_Setting_5803599.json", config)
    }

    fun start(callback: ((Boolean) -> Unit)?) {
        DJXSdk.start { isSuccess, message, error ->
            Log.d(TAG, "start: $isSuccess, $message, $error")

            // The message and error are only logged, and a null callback is skipped.
            callback?.invoke(isSuccess)
        }
    }


    /**
     * 剧场Tab
     */
    fun loadDramaHome(
        listener: IDJXDramaHomeListener?,
        adListener: IDJXAdListener?,
        unlockListener: IDJXDramaUnlockListener,
    ): IDJXWidget {
        val detailConfig = DJXDramaDetailConfig.obtain(
            DJXDramaUnlockAdMode.MODE_SPECIFIC, LOCK_SET, DefaultDramaUnlockListener(unlockListener)
        ).adListener(adListener)

        val params = DJXWidgetDramaHomeParams.obtain(detailConfig)
            .showBackBtn(false)
            .listener(DefaultDramaHomeListener(listener))

        return DJXSdk.factory().createDramaHome(params)
    }
}
