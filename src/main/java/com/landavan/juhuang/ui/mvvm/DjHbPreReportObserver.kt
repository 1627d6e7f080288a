/*
 * Converts a wrapped LaquResponse reply into either the payload or an error string. The payload
 * reaches onSuccessCallback only when isSuccess() is true and data is present. Network failures
 * pass their ErrorBean message to the same error callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * DJ红包预拉取 Observer
 */
class DjHbPreReportObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>?>() {

    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        LogUtil.d("DJ红包预拉取成功: ${data?.data}")
        val response = data?.data
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // A null wrapper, or a successful wrapper without data, also ends here; a null message
            // becomes the fixed text.
            onErrorCallback(data?.message ?: "DJ红包预拉取失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("DJ红包预拉取失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
