package com.landavan.lib_util.pattern

/**
 * One step of an InterceptChainManager chain. intercept() receives the value the chain was
 * started (or passed on) with; a step hands on with proceed(), possibly later (e.g. after a
 * dialog closes), or stops the chain by not calling it.
 */
abstract class InterceptChain {

    internal var manager: InterceptChainManager<*>? = null

    abstract fun intercept(params: Any?)

    /**
     * Passes params on to the next step of the chain; after the last step it does nothing.
     */
    fun proceed(params: Any?) {
        manager?.proceed(params)
    }
}
