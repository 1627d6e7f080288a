/*
 * Handles the red packet pre-fetch response, passing a non-null LaquResponse to the success
 * callback or a message to the error callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

class HbPreReportObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>>() {

    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        LogUtil.d("红包预拉取成功: ${data?.data}")
        // Both the success flag and non-null data are needed; if either is missing, the reply's
        // message or a fixed text goes to the error callback.
        if (data?.isSuccess() == true && data.data != null) {
            onSuccessCallback(data.data)
        } else {
            onErrorCallback(data?.message ?: "红包预拉取失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("红包预拉取失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
