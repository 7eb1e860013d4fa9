/*
 * Covers the articles search and the shopping list of SpendingActivity against the server rule's
 * shopping_items rows. The first test buys two articles at one shop and filters by "oil" until
 * Salami disappears. It then adds the remaining article to the shopping list and checks the row's
 * text and source shop. The second test adds an item, checks it off and removes it, and reads the
 * user's rows after each step.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SpendingListsTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Re-read on every call, so polls see the app's latest writes.
     */
    private fun shopping(userId: Int) = server.server.rows("shopping_items").filter { it["user_id"].asInt == userId }

    @Test
    fun articlesAreLookedUpByTextAndPutOnTheShoppingList() {
        val device = TestDevice(server.server, "spending-articles-1")
        device.scanReceipt("VL-ARTICLES-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000040", "Deli", "Olive Oil", 650.0, java.time.LocalDate.now().toString() + " 09:00:00")
        // The same pib as the line above, so both articles belong to one shop.
        device.scanReceipt("VL-ARTICLES-2-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000040", "Deli", "Salami", 420.0, java.time.LocalDate.now().toString() + " 10:00:00")
        device.signInApp()
        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        waitFor("Deli")

        compose.onNodeWithText(context.getString(R.string.spending_list_articles)).performClick()
        waitFor("Salami")
        // onNode requires exactly one editable node, which here is the search field.
        compose.onNode(hasSetTextAction()).performTextInput("oil")
        // The search waits 400 ms after the last key.
        compose.mainClock.advanceTimeBy(500)
        compose.waitForIdle()
        // Salami doesn't contain "oil", so its disappearance shows the filtered list has arrived.
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Salami").fetchSemanticsNodes().isEmpty() }
        // The 650.0 price is expected to be shown with two decimals and the RSD suffix.
        compose.onNodeWithText("650.00 RSD").assertExists()
        // Only one add button is left, because the filter leaves one article and
        // onNodeWithContentDescription demands a single match.
        compose.onNodeWithContentDescription(context.getString(R.string.spending_shopping_add_article)).performClick()
        compose.waitUntil(30_000) { shopping(device.userId).isNotEmpty() }
        assertEquals("Olive Oil", shopping(device.userId).single()["text"].asString)
        // The item records the shop the article came from, not only its text.
        assertEquals(device.merchantId("100000040"), shopping(device.userId).single()["source_merchant_id"].asInt)
    }

    @Test
    fun theShoppingListAddsChecksOffAndDeletes() {
        // signInApp returns the device, so sign-in and construction chain.
        val device = TestDevice(server.server, "spending-shopping-1").signInApp()
        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        compose.onNodeWithContentDescription(context.getString(R.string.spending_shopping_title)).performClick()
        waitFor(context.getString(R.string.spending_shopping_empty))

        compose.onNode(hasSetTextAction()).performTextInput("Bread")
        compose.onNodeWithText(context.getString(R.string.spending_shopping_add)).performClick()
        waitFor("Bread")
        // Tapping an item checks it off, which moves it under the done section's title.
        compose.onNodeWithText("Bread").performClick()
        waitFor(context.getString(R.string.spending_shopping_done_title))
        // checked_at must be present and not JSON null once the item is checked.
        assertTrue(shopping(device.userId).single()["checked_at"].let { it != null && !it.isJsonNull })

        compose.onNodeWithText(context.getString(R.string.spending_shopping_remove)).performClick()
        waitFor(context.getString(R.string.spending_shopping_empty))
        // Remove deletes the row on the server instead of only hiding it.
        assertTrue(shopping(device.userId).isEmpty())
    }
}
