package com.landavan.juhuang.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** The coin balances on the Me and exchange tabs are shown through NumberFormatUtils. */
class NumberFormatUtilsTest {
    @Test
    fun balancesFromTenThousandShowInWanWithOneTruncatedDigit() {
        assertEquals("9999", NumberFormatUtils.formatNumber(9999))
        assertEquals("2w", NumberFormatUtils.formatNumber(20000L))
        assertEquals("1w2", NumberFormatUtils.formatNumber(12999))
        assertEquals("1w2", NumberFormatUtils.formatNumber("12345.9"))
        assertEquals("0", NumberFormatUtils.formatNumber("not a number"))
    }
}
