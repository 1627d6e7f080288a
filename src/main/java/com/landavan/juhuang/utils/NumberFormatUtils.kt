package com.landavan.juhuang.utils

/**
 * 数字格式化工具类
 * 用于将大数字转换为w单位格式
 */
object NumberFormatUtils {
    
    /**
     * 格式化数字为w单位
     * @param number 要格式化的数字
     * @return 格式化后的字符串
     */
    fun formatNumber(number: Long): String {
        return when {
            // Every negative number also takes this branch and prints unchanged.
            number < 10000 -> number.toString()
            else -> {
                val wan = number / 10000
                // Only the thousands digit is kept, and it is truncated. 12345 gives "1w2", and
                // 10999 gives "1w".
                val remainder = (number % 10000) / 1000
                if (remainder == 0L) {
                    "${wan}w"
                } else {
                    "${wan}w${remainder}"
                }
            }
        }
    }
    
    /**
     * 格式化数字为w单位
     * @param number 要格式化的数字
     * @return 格式化后的字符串
     */
    fun formatNumber(number: Int): String {
        return formatNumber(number.toLong())
    }
    
    /**
     * 格式化数字为w单位
     * @param numberStr 要格式化的数字字符串
     * @return 格式化后的字符串
     */
    fun formatNumber(numberStr: String): String {
        return try {
            // Unparseable text formats as "0". Decimals are truncated, so "12345.9" gives "1w2".
            val num = numberStr.toBigDecimalOrNull()?.toLong() ?: 0L
            formatNumber(num)
        } catch (e: Exception) {
            numberStr
        }
    }
    
    /**
     * 格式化数字为w单位
     * @param number 要格式化的数字
     * @return 格式化后的字符串
     */
    fun formatNumber(number: Double): String {
        return formatNumber(number.toLong())
    }
}
