/*
 * Connects RxJava observables, plain or wrapped by AutoDispose, to either a RequestCallback block
 * or a SingleLiveData of ResponseData. Each function subscribes at once with an AbsRxObserver
 * subclass and forwards its onStart, onSuccess, onFailure and onFinish hooks. When each hook fires
 * is decided by AbsRxObserver.
 */
package com.landavan.lib_network.util

import autodispose2.ObservableSubscribeProxy

import com.landavan.lib_network.AbsRxObserver
import com.landavan.lib_network.ErrorBean
import com.landavan.lib_network.state.RequestCallback
import com.landavan.lib_network.state.ResponseData
import com.landavan.lib_util.livedata.SingleLiveData

import io.reactivex.rxjava3.core.Observable

fun <T : Any> ObservableSubscribeProxy<T>.subscribeRequest(callback: RequestCallback<T>.() -> Unit) {
    // The block is applied once here, before subscribing, so its handlers stay fixed for the whole
    // request.
    val c = RequestCallback<T>().apply(callback)
    this.subscribe(object : AbsRxObserver<T>() {
        override fun onStart() {
            // super runs first so the base observer's start work happens before the loading
            // handler.
            super.onStart()
            c.onLoading?.invoke()
        }

        override fun onFinish() {
            super.onFinish()
            c.onFinish?.invoke()
        }

        override fun onSuccess(data: T) {
            c.onSuccess?.invoke(data)
        }

        override fun onFailure(bean: ErrorBean) {
            c.onFailure?.invoke(bean)
        }

    })
}

/**
 * Same forwarding as above, for an Observable without an AutoDispose scope.
 */
fun <T : Any> Observable<T>.subscribeRequest(callback: RequestCallback<T>.() -> Unit) {
    val c = RequestCallback<T>().apply(callback)
    this.subscribe(object : AbsRxObserver<T>() {
        override fun onStart() {
            super.onStart()
            c.onLoading?.invoke()
        }

        override fun onFinish() {
            super.onFinish()
            c.onFinish?.invoke()
        }

        override fun onSuccess(data: T) {
            c.onSuccess?.invoke(data)
        }

        override fun onFailure(bean: ErrorBean) {
            c.onFailure?.invoke(bean)
        }

    })
}

fun <T : Any> ObservableSubscribeProxy<T>.asResponseLiveData(liveData: SingleLiveData<ResponseData<T>>? =null): SingleLiveData<ResponseData<T>> {
    // Passing an existing liveData lets repeated calls feed one stream that an observer already
    // watches; with null a new one is made.
    val result = liveData ?: SingleLiveData<ResponseData<T>>()
    this.subscribe(object : AbsRxObserver<T>() {
        override fun onStart() {
            super.onStart()
            // Each hook overwrites value, so the stream holds only the latest state.
            result.value = ResponseData.loading()
        }

        override fun onFinish() {
            super.onFinish()
            result.value = ResponseData.finish()
        }

        override fun onSuccess(data: T) {
            result.value = ResponseData.success(data)
        }

        override fun onFailure(bean: ErrorBean) {
            result.value = ResponseData.error(bean)
        }

    })
    // Returned after subscribe, so the request is already under way when the caller gets it.
    return result
}

/**
 * Plain Observable variant of the function above, with the same state mapping.
 */
fun <T : Any> Observable<T>.asResponseLiveData(liveData: SingleLiveData<ResponseData<T>>? =null): SingleLiveData<ResponseData<T>> {
    val result = liveData ?: SingleLiveData<ResponseData<T>>()
    this.subscribe(object : AbsRxObserver<T>() {
        override fun onStart() {
            super.onStart()
            result.value = ResponseData.loading()
        }

        override fun onFinish() {
            super.onFinish()
            result.value = ResponseData.finish()
        }

        override fun onSuccess(data: T) {
            result.value = ResponseData.success(data)
        }

        override fun onFailure(bean: ErrorBean) {
            result.value = ResponseData.error(bean)
        }

    })
    return result
}
