/*
 * Implements the SDK router interface and is installed as the config's router by DJXHolder.init.
 */
package com.bytedance.sdk.demo.djx.utils

import com.bytedance.sdk.djx.IDJXRouter
import com.bytedance.sdk.djx.IDJXService

class DJXRouterImpl : IDJXRouter {
    override fun onLogin(callback: IDJXService.IDJXCallback<Boolean>?) {

    }
}
