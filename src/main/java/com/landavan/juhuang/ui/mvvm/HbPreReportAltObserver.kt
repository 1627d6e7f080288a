/*
 * Handles the red packet pre-fetch response, forwarding a non-null LaquResponse on success and an
 * error string otherwise, with the same checks as HbPreReportObserver.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.LaquResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 红包预拉取请求观察者（替代版本）
 * 用于处理红包预拉取接口的响应
 */
class HbPreReportAltObserver(
    private val onSuccessCallback: (LaquResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<LaquResponse>>() {

    override fun onSuccess(data: GankBaseBean<LaquResponse>?) {
        LogUtil.d("红包预拉取成功: ${data?.data}")
        // The success flag alone is not enough, and null data goes to the error callback.
        if (data?.isSuccess() == true && data.data != null) {
            onSuccessCallback(data.data)
        } else {
            onErrorCallback(data?.message ?: "红包预拉取失败")
        }
    }

    /**
     * The ErrorBean message is logged before it is handed to the error callback.
     */
    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("红包预拉取失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
