/*
 * Converts a wrapped PreOpenResponse reply into either the payload or an error string. It uses the
 * same success test as the red-packet open observer but logs and falls back with its own text.
 * ErrorBean failures go to onErrorCallback.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * DJ红包预开 Observer
 */
class DjPreOpenObserver(
    private val onSuccessCallback: (PreOpenResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>?>() {

    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        LogUtil.d("DJ红包预开成功: ${data?.data}")
        val response = data?.data
        if (data?.isSuccess() == true && response != null) {
            onSuccessCallback(response)
        } else {
            // Reached for a null wrapper, isSuccess() false, or null data; a null message falls
            // back to the fixed text.
            onErrorCallback(data?.message ?: "DJ红包预开失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("DJ红包预开失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
