/*
 * Converts a wrapped PreOpenResponse reply into either the payload or an error string. A reply
 * counts as success only if isSuccess() is true and data is non-null. onFailure hands the
 * ErrorBean message to the same error callback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * DJ红包开启 Observer
 */
class DjOpenRedPacketObserver(
    private val onSuccessCallback: (PreOpenResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>?>() {

    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        LogUtil.d("DJ红包开启成功: ${data?.data}")
        val response = data?.data
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // A reply flagged successful but carrying null data still fails here, with the fixed
            // text if message is null.
            onErrorCallback(data?.message ?: "DJ红包开启失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("DJ红包开启失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
