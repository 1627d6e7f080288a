/*
 * Converts a wrapped LaquResponse reply into either the payload or an error string. The payload
 * passes only when isSuccess() is true and data is non-null. onFailure forwards the ErrorBean
 * message to the same error callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * DSP红包预拉取 Observer
 */
class DspHbPreReportObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>?>() {

    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        LogUtil.d("DSP红包预拉取成功: ${data?.data}")
        val response = data?.data
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // For example, a successful wrapper with null data sends its message, or the fixed
            // text if that is null.
            onErrorCallback(data?.message ?: "DSP红包预拉取失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("DSP红包预拉取失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
