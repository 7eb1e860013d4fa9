/*
 * Checks the shop timeline of the spending screen: opening a shop lists its receipts, a receipt
 * opens its detail, and a long timeline loads in pages. The tests seed receipts on the server
 * through a TestDevice before signing in. They then move through the screens by clicking text and
 * wait up to 30 s for each load. The paging test scrolls the timeline's scrollable node to the
 * show more button, presses it, and scrolls again to a receipt that only the second page brings.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.TestDevice
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SpendingTimelineTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Uses a longer 30 s limit than the other spending tests and matches substrings.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aShopOpensItsTimelineAndAReceiptItsDetail() {
        val device = TestDevice(server.server, "spending-timeline-1")
        device.scanReceipt("VL-TIMELINE-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000002", "Green Grocer", "Apples", 150.0)
        device.signInApp()
        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))

        waitForText("Green Grocer")
        compose.onNodeWithText("Green Grocer").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText("150.00 RSD").fetchSemanticsNodes().isNotEmpty() }
        // onFirst picks one node, since the amount can appear on more than one.
        compose.onAllNodesWithText("150.00 RSD").onFirst().performClick()
        waitForText("Apples")
        // The detail shows the item name and the merchant number passed to scanReceipt.
        compose.onNodeWithText("100000002").assertExists()
    }

    @Test
    fun theTimelineShowsMoreThanOnePage() {
        val device = TestDevice(server.server, "spending-timeline-2")
        // One more receipt than a page holds.
        for (i in 1..51) {
            // Receipt i costs i.00 and is dated at minute i of the same hour. For i from 1 to 51
            // the minutes run from 01 to 51 without repeats, so 1.00 is the earliest receipt and
            // 51.00 the latest.
            device.scanReceipt("VL-TIMELINE-2-%04d-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA".format(i), "100000003", "Paper Shop", "Pen", i.toDouble(),
                "2025-02-01 10:%02d:00".format(i % 60))
        }
        device.signInApp()
        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        waitForText("Paper Shop")
        compose.onNodeWithText("Paper Shop").performClick()
        val more = context.getString(R.string.spending_show_more)
        compose.waitUntil(30_000) {
            // performScrollToNode throws while no matching node exists. runCatching turns each
            // throw into another poll, until the button has loaded.
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(more)) }.isSuccess
        }
        compose.onNodeWithText(more).performClick()
        // The oldest receipt of 1.00 comes with the second page.
        compose.waitUntil(30_000) {
            runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("1.00 RSD")) }.isSuccess
        }
        // Once every receipt is loaded, the show more button must be gone.
        compose.onAllNodesWithText(more).fetchSemanticsNodes().isEmpty().let { org.junit.Assert.assertTrue(it) }
    }
}
