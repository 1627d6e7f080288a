/*
 * Checks that LockableLinearLayoutManager's scroll lock controls its vertical answer: with
 * isScrollEnabled off canScrollVertically is false, and with it back on it is true again.
 */
package com.landavan.juhuang.utils

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The red-packet chat list is locked while a packet opens and unlocked afterwards. */
@RunWith(RobolectricTestRunner::class)
class LockableLinearLayoutManagerTest {
    @Test
    fun lockedChatListCannotScrollUntilUnlocked() {
        val manager = LockableLinearLayoutManager(ApplicationProvider.getApplicationContext())
        manager.isScrollEnabled = false
        assertFalse(manager.canScrollVertically())
        manager.isScrollEnabled = true
        assertTrue(manager.canScrollVertically())
        // Stays false even while unlocked, so unlocking opens only the vertical axis.
        assertFalse(manager.canScrollHorizontally())
    }
}
