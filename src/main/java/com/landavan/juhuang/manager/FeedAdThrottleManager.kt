/*
 * Process-wide singleton that keeps one timestamp to space out feed-ad requests by at least 15
 * seconds. Callers check canRequest before a request and call recordRequest once they make it,
 * since only recordRequest moves the timestamp. The timestamp starts at 0, so the first check
 * passes.
 */
package com.landavan.juhuang.manager

import com.landavan.lib_util.LogUtil

/**
 * 信息流广告请求冷却管理器
 * 用于防止频繁请求信息流广告接口，每次请求间隔至少 15 秒
 */
object FeedAdThrottleManager {

    private const val TAG = "FeedAdThrottle"

    // 冷却时间间隔（毫秒）- 15秒
    private const val COOLDOWN_MILLIS = 15_000L

    // 记录上次请求时间
    private var lastRequestTime: Long = 0L

    /**
     * 检查是否可以请求信息流广告
     * @return true 表示可以请求，false 表示还在冷却中
     */
    fun canRequest(): Boolean {
        val now = System.currentTimeMillis()
        val timeSinceLastRequest = now - lastRequestTime
        val canRequest = timeSinceLastRequest >= COOLDOWN_MILLIS

        if (!canRequest) {
            // With 4,200 ms elapsed this logs (15000 - 4200) / 1000 = 10 seconds, because integer
            // division truncates the fraction.
            LogUtil.d(TAG, "信息流广告冷却中，还需等待 ${(COOLDOWN_MILLIS - timeSinceLastRequest) / 1000}秒")
        }

        return canRequest
    }

    /**
     * 记录请求时间
     */
    fun recordRequest() {
        lastRequestTime = System.currentTimeMillis()
        LogUtil.d(TAG, "记录信息流广告请求时间")
    }

    /**
     * 获取距离上次请求剩余的冷却时间（毫秒）
     */
    fun getRemainingCooldown(): Long {
        val now = System.currentTimeMillis()
        val timeSinceLastRequest = now - lastRequestTime
        // maxOf clamps the result to 0 once the cooldown has passed, so it is never negative.
        return maxOf(0L, COOLDOWN_MILLIS - timeSinceLastRequest)
    }
}
