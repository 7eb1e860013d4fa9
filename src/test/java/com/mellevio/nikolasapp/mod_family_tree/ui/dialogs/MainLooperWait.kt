package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Waits for work that goes to the server and comes back on the main thread: the main looper is
 * run while the condition is false, for at most [timeoutMs].
 */
fun waitOnMainLooper(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("condition not met within $timeoutMs ms", condition())
}
