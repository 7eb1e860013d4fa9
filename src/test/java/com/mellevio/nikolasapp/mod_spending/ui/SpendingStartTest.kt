/*
 * Follows the app's own start path with AppStart helpers. A device with one scanned receipt signs
 * in, the home activity launches, and its bottom navigation is prepared. The test presses the
 * spending item only once that item's listener is in place. Robolectric records the started intent
 * instead of opening the screen. The test therefore launches SpendingActivity from that recorded
 * intent and waits for the shop to appear.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.base.AppStart
import com.mellevio.nikolasapp.mod_core.base.AppStart.activity
import com.mellevio.nikolasapp.mod_core.base.AppStart.settle
import com.mellevio.nikolasapp.mod_core.base.AppStart.waitFor
import com.mellevio.nikolasapp.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Spending as the app starts it: the home screen's spending tab, then the user's shops from the server. */
@RunWith(AndroidJUnit4::class)
class SpendingStartTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theSpendingTabOpensTheShopsTheUserBoughtAt() {
        val device = TestDevice(server.server, AppStart.newDevice())
        device.scanReceipt("VL-START-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000090", "Green Grocer", "Apples", 120.0)
        device.signInApp()

        val started = AppStart.launch().use { scenario ->
            val home = scenario.activity()
            val nav = home.findViewById<BottomNavigationView>(R.id.nav_bottom)!!
            // Waits until the navigation view's tag reads listener_set and the spending item is
            // visible before pressing that item.
            waitFor { nav.tag == "listener_set" && nav.menu.findItem(R.id.nav_spending).isVisible }
            settle(600)
            home.findViewById<View>(R.id.nav_spending)!!.performClick()
            settle(100)
            // The intent started by the click is read from the home activity's shadow. It is
            // returned out of use, so the home scenario is closed before the spending screen
            // launches.
            shadowOf(home).nextStartedActivity
        }
        // The recorded intent must name SpendingActivity as its target component.
        assertEquals(SpendingActivity::class.java.name, started.component?.className)

        // Launching that exact intent runs the screen with whatever extras the home screen passed.
        ActivityScenario.launch<SpendingActivity>(started).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Green Grocer").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
