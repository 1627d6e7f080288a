/*
 * Routes the result of an open-red-packet request to two callbacks. The payload goes to the
 * success callback only when the envelope is non-null, flagged successful and carries data. Every
 * other outcome, including transport errors from onFailure, reaches the error callback as text.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

internal class OpenRedPacketObserver(
    private val successCallback: (PreOpenResponse) -> Unit,
    private val errorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>>() {

    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        LogUtil.d("红包开启成功: ${data?.data}")
        if (data != null && data.isSuccess && data.data != null) {
            successCallback(data.data)
        } else {
            errorCallback(data?.message ?: "红包开启失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("红包开启失败: ${bean.msg()}")
        errorCallback(bean.msg())
    }
}
