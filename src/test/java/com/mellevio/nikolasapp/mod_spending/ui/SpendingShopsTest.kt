/*
 * Checks the shop list of the spending screen. A shop the user bought at appears with the balance
 * its discount earned, and demo mode shows the empty message. The first test seeds the server
 * through a TestDevice and sets the shop's 10 % discount as its manager. Only then does it sign in
 * and launch, so the first load sees the finished state.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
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
class SpendingShopsTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Starts SpendingActivity directly rather than through the home screen.
     */
    private fun launch() = ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))

    /**
     * Polls for up to 10 s for any node containing the text.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theShopsListShowsAScannedShopWithTheBalanceItsDiscountEarned() {
        val device = TestDevice(server.server, "spending-shops-1")
        device.scanReceipt("VL-SHOPS-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000001", "Corner Bakery", "Bread", 200.0)
        val merchant = device.merchantId("100000001")
        server.server.setMerchantRole(device.userId, merchant, "manager")
        // The discount is posted before signing in, so the list's first load already reflects it.
        device.post("receipts.php?action=update_shop", """{"merchant_id":$merchant,"discount_pct":10}""")
        device.signInApp()

        launch()
        waitForText("Corner Bakery")
        // 10 % of 200.00 is the balance the shop's card shows.
        compose.onNodeWithText(context.getString(R.string.spending_balance_with_amount, "20.00 RSD")).assertExists()
    }

    @Test
    fun demoModeHasNoShops() {
        // Demo mode stands in place of a signed-in user, and the test waits for the empty message.
        TestDevice.demoApp()
        launch()
        waitForText(context.getString(R.string.spending_empty_message))
    }
}
