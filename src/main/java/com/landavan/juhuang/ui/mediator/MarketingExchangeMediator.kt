package com.landavan.juhuang.ui.mediator

/**
 * File-private tag for log output from marketing lottery code.
 */
private const val MARKETING_LOG_TAG = "MarketingLottery"
