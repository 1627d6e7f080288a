/*
 * Lets a screen observe a SingleLiveData of ResponseData with a handler block, sending each
 * emitted state to the matching RequestCallback handler.
 */
package com.landavan.lib_network.state

import androidx.lifecycle.LifecycleOwner

import com.landavan.lib_util.livedata.SingleLiveData

fun <T : Any> SingleLiveData<ResponseData<T>>.observeRequest(
    owner: LifecycleOwner,
    callback: RequestCallback<T>.() -> Unit
) {

    observe(owner){
        // The block is applied anew on every emission; handlers left unset are simply skipped.
        val c = RequestCallback<T>().apply(callback)
        when (it.state) {
            RequestState.LOADING -> {c.onLoading?.invoke()}
            RequestState.SUCCESS -> {c.onSuccess?.invoke(it.data)}
            RequestState.FAILURE -> c.onFailure?.invoke(it.error)
            RequestState.FINISH -> c.onFinish?.invoke()
            else -> {}
        }
    }
}
