/*
 * A no-op (String) -> Unit that fits an error callback parameter.
 */
package com.landavan.juhuang.ui.mvvm

internal val DjHbPreReportIgnore: (String) -> Unit = {}
