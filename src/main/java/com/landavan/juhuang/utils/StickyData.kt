package com.landavan.juhuang.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Bundles a LiveData with its registrant, its observer and a flag for whether its value is valid.
 */
data class StickyData(
        val liveData: MutableLiveData<Any>,
        var registrants: Any?,
        var observer: Observer<Any>?,
        var isValueValid: Boolean
)
