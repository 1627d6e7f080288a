/*
 * Handles the DSP red packet pre-open response: a successful reply with non-null data goes to the
 * success callback, and anything else goes to the error callback as text.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.juhuang.bean.PreOpenResponse
import com.landavan.juhuang.network.RxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

class DspPreOpenObserver(
    private val onSuccessCallback: (PreOpenResponse) -> Unit,
    private val onErrorCallback: (String) -> Unit
) : RxObserver<GankBaseBean<PreOpenResponse>>() {

    override fun onSuccess(data: GankBaseBean<PreOpenResponse>?) {
        LogUtil.d("DSP红包预开成功: ${data?.data}")
        if (data?.isSuccess() == true && data.data != null) {
            onSuccessCallback(data.data)
        } else {
            // With no reply or no message, a fixed text is sent instead.
            onErrorCallback(data?.message ?: "DSP红包预开失败")
        }
    }

    override fun onFailure(bean: ErrorBean) {
        LogUtil.e("DSP红包预开失败: ${bean.msg()}")
        onErrorCallback(bean.msg())
    }
}
