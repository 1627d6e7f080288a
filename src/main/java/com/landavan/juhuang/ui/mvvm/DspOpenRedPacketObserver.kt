/*
 * Handles the DSP red packet open response, passing a non-null PreOpenResponse to the success
 * callback and a message to the error callback otherwise.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * DSP红包开启请求观察者
 * 用于处理红包开启接口的响应
 */
class DspOpenRedPacketObserver(
    private val onSuccessCallback: (PreOpenResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>>() {

    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        LogUtil.d("DSP红包开启成功: ${data?.data}")
        // A success flag with null data counts as a failure, so the success callback never
        // receives null.
        if (data?.isSuccess() == true && data.data != null) {
            onSuccessCallback(data.data)
        } else {
            // If the reply or its message is null, a fixed text is sent.
            onErrorCallback(data?.message ?: "DSP红包开启失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("DSP红包开启失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
