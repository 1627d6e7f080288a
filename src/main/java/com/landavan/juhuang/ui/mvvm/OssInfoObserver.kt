/*
 * Saves OSS info from a successful reply under the "OSSINFO" key of the "LOGINUSER" store, then
 * calls the result callback with an empty string.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_base.model.OssInfoModule
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.utilcode.util.SPUtils

class OssInfoObserver(
    private val onResultCallback: (String) -> Unit,
    private val questionsdiator: Questionsdiator
) : RxObserver<GankBaseBean<OssInfoModule>>() {

    override fun onSuccess(data: GankBaseBean<OssInfoModule>) {
        // On an unsuccessful reply nothing is stored and the callback is not called.
        if (data.isSuccess()){
            // 将OSS信息对象序列化后写入SharedPreferences
            val ossJson = questionsdiator.gson.toJson(data.data)
            SPUtils.getInstance("LOGINUSER")
                .put("OSSINFO", ossJson)
            onResultCallback("")
        }

    }

    /**
     * Failures are ignored, so the result callback fires only after a successful save.
     */
    override fun onFailure(bean: ErrorBean) {
    }
}
