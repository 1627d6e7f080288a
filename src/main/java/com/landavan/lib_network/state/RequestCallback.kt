/*
 * Holds up to four optional handlers filled in by a builder block. Each setter stores its lambda
 * in an internal field that this module's subscribe and observe helpers read, and a later call to
 * the same setter replaces the earlier lambda.
 */
package com.landavan.lib_network.state

import com.landavan.lib_network.ErrorBean

class RequestCallback<T : Any> {
    internal var onSuccess: ((T) -> Unit)? = null
    internal  var onFailure: ((ErrorBean) -> Unit)? = null
    internal  var onLoading: (() -> Unit)? = null
    internal  var onFinish: (() -> Unit)? = null
    fun onLoading(call: () -> Unit) {
        onLoading = call
    }
    fun onSuccess(call: (T) -> Unit) {
        onSuccess = call
    }

    fun onFailure(call: (ErrorBean) -> Unit) {
        onFailure = call
    }

    fun onFinish(call: () -> Unit) {
        onFinish = call
    }
}
