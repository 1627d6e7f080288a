/*
 * Holds an ad_sense value paired with its interval_ms, both defaulting to zero.
 */
package com.landavan.juhuang.bean

data class SceneIntervalItem(
    val ad_sense: Int = 0,
    val interval_ms: Int = 0
)
