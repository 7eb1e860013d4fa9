/*
 * Starts the app from its real entry point and follows the spending tab into SpendingActivity.
 * Beforehand, another device buys at one shop. The device under test buys at two shops, is made
 * their manager with a 10% discount, and posts a scan the server keeps pending. Because
 * Robolectric only records started activities, the intent the home screen starts is captured and
 * relaunched as its own scenario. There, both of the user's shop cards must be displayed. Tapping
 * the other device's article must open that shop's timeline with a pending count of one.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.TestDevice
import com.mellevio.nikolasapp.mod_core.base.AppStart
import com.mellevio.nikolasapp.mod_core.base.AppStart.activity
import com.mellevio.nikolasapp.mod_core.base.AppStart.settle
import com.mellevio.nikolasapp.mod_core.base.AppStart.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate

/** From the home screen's spending tab: the user's shops, then an article of a shop the user never bought at. */
@RunWith(AndroidJUnit4::class)
// Native graphics measure text as a phone does, so the shop cards get their real heights.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class SpendingArticleTapTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun anArticleOfAnotherShopOpensThatShopsTimeline() {
        // Today's date prefixes each receipt time, so all receipts fall on the current day.
        val today = LocalDate.now().toString()
        // A separate device makes this purchase, so Sea Bass's shop is not among the user's own
        // shops.
        TestDevice(server.server, "spending-article-tap-other")
            .scanReceipt("VL-ARTICLETAP-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000060", "Harbour Fishmonger", "Sea Bass", 900.0, "$today 08:00:00")
        val device = TestDevice(server.server, AppStart.newDevice())
        device.scanReceipt("VL-ARTICLETAP-2-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000061", "Hilltop Bakery", "Rye Bread", 120.0, "$today 07:00:00")
        device.scanReceipt("VL-ARTICLETAP-3-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000062", "Lakeside Pharmacy", "Plasters", 300.0, "$today 07:30:00")
        // Both shops give a discount, so their cards show a balance beside the name.
        for (pib in listOf("100000061", "100000062")) {
            server.server.setMerchantRole(device.userId, device.merchantId(pib), "manager")
            // The discount is set through the app's shop endpoint as this device, after the role
            // above is in place.
            device.post("receipts.php?action=update_shop", """{"merchant_id":${device.merchantId(pib)},"discount_pct":10}""")
        }
        // A receipt the tax office doesn't know yet: the timeline's pending count comes from the server.
        device.post("receipts.php?action=scan", """{"vl":"VL-ARTICLETAP-4-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"}""")
        // Signing in comes last, so the first load sees all the rows prepared above.
        device.signInApp()

        // The home scenario is closed when use ends, and only the intent it started is kept as
        // started.
        val started = AppStart.launch().use { scenario ->
            val home = scenario.activity()
            val nav = home.findViewById<BottomNavigationView>(R.id.nav_bottom)!!
            // Waits until the nav listener marks itself through the tag and the spending item is
            // visible, so the tap below has a handler.
            waitFor { nav.tag == "listener_set" && nav.menu.findItem(R.id.nav_spending).isVisible }
            settle(600)
            home.findViewById<View>(R.id.nav_spending)!!.performClick()
            settle(100)
            // Robolectric does not start the activity itself, so the started intent is read from
            // the shadow.
            shadowOf(home).nextStartedActivity
        }

        ActivityScenario.launch<SpendingActivity>(started).use {
            waitForText("Lakeside Pharmacy")
            // assertIsDisplayed needs each card inside the 760 dp high window, which the native
            // text measuring and qualifiers above set up.
            compose.onNodeWithText("Lakeside Pharmacy").assertIsDisplayed()
            compose.onNodeWithText("Hilltop Bakery").assertIsDisplayed()

            compose.onNodeWithText(AppStart.context.getString(R.string.spending_list_articles)).performClick()
            waitForText("Sea Bass")
            compose.onNodeWithText("Sea Bass").performClick()
            // The count of one comes from the scan posted at the server that the tax office
            // doesn't know yet.
            waitForText(AppStart.context.getString(R.string.spending_pending_count_one, 1))
            // The shop name can match more than one node on the timeline, so only the first is
            // checked.
            compose.onAllNodesWithText("Harbour Fishmonger").onFirst().assertIsDisplayed()
        }
    }
}
