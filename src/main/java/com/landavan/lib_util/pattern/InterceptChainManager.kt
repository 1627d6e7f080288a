package com.landavan.lib_util.pattern

/**
 * Runs the added steps in the order they were added, each one handing on to the next with
 * InterceptChain.proceed().
 */
class InterceptChainManager<T : InterceptChain> {

    private val chains = mutableListOf<T>()
    private var index = 0

    fun add(chain: T) {
        chain.manager = this
        chains.add(chain)
    }

    /**
     * Sets the chain back to its first step.
     */
    fun reset() {
        index = 0
    }

    /**
     * Runs the current step (the first one after reset) with params.
     */
    fun start(params: Any?) {
        if (index < chains.size) {
            chains[index].intercept(params)
        }
    }

    internal fun proceed(params: Any?) {
        if (index < chains.size) {
            index++
            start(params)
        }
    }
}
