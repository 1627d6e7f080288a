/*
 * Upload observer that ignores the returned string and hands the caller's own key to onResult both
 * on success and on failure.
 */
package com.landavan.juhuang.ui.mvvm

import com.landavan.juhuang.network.RxUploadObserver
import com.landavan.lib_network.ErrorBean

/**
 * 上传结束（无论成功或失败）后都以 key 回调的观察者
 */
class UploadImageCallbackObserver(private val onResult: (data: String) -> Unit, private val key: String) : RxUploadObserver<String>() {

    override fun onSuccess(data: String?) {
        onResult(key)
    }


    override fun onFailure(error: ErrorBean) {
        super.onFailure(error)
        onResult(key)
    }
}
