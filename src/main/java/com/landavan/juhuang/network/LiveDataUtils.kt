/*
 * Subscribes to an AutoDispose-bound stream of GankBaseBean responses and posts each observer
 * callback into a SingleLiveData of ResponseData. Loading is posted on start, success or an API
 * error for each body, error on failure, and finish from onFinish.
 */
package com.landavan.juhuang.network

import autodispose2.ObservableSubscribeProxy
import com.landavan.juhuang.bean.GankBaseBean
import com.landavan.lib_network.AbsRxObserver
import com.landavan.lib_network.ApiException
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.ErrorType
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.livedata.SingleLiveData

fun <T> ObservableSubscribeProxy<GankBaseBean<T>>.asResponseLiveData(liveData: SingleLiveData<ResponseData<T>>? = null): SingleLiveData<ResponseData<T>> {
    // A LiveData passed in by the caller is reused, so repeated requests post to one target;
    // otherwise a new one is created.
    val data = liveData ?: SingleLiveData()
    subscribe(object : AbsRxObserver<GankBaseBean<T>>() {
        override fun onStart() {
            super.onStart()
            data.value = ResponseData.loading()
        }

        override fun onFinish() {
            super.onFinish()
            data.value = ResponseData.finish()
        }

        override fun onSuccess(t: GankBaseBean<T>?) {
            // A null body posts nothing.
            t?.apply {
                data.value = if (isSuccess()) {
                    ResponseData.success(t.data)
                } else {
                    // A body that is not a success becomes an API error with the server code and
                    // an empty message.
                    ResponseData.error(ErrorType.API, t.code, "", ApiException(t.code, ""))
                }
            }
        }

        override fun onFailure(bean: ErrorBean) {
            data.value = ResponseData.error(bean)
        }
    })
    return data
}
