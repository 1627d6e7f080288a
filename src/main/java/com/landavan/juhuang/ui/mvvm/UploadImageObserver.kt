/*
 * Upload observer that only logs. On success it logs the returned string and the key, and on
 * failure it logs the error after the base class has handled it.
 */
package com.landavan.juhuang.ui.mvvm

import android.util.Log
import com.landavan.juhuang.network.RxUploadObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_util.LogUtil

/**
 * 上传结果仅打印日志的观察者
 */
class UploadImageObserver(private val key: String) : RxUploadObserver<String>() {

    override fun onSuccess(data: String?) {
        Log.e("data", data.toString());
        LogUtil.d("UploadFileClient", key)
    }


    override fun onFailure(error: ErrorBean) {
        super.onFailure(error)
        Log.e("error", error.toString());
    }
}
