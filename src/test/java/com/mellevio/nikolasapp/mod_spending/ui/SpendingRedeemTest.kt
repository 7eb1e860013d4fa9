/*
 * Drives the redeem flow of a shop in the spending screen against the server from
 * StandInServerRule. openShopWithBalance seeds a 200.00 receipt and makes the device a manager so
 * it can set a 10 % discount and a 5.00 minimum. It then signs in, opens the shop and leaves the
 * test on its redeem dialog. One test completes the two-step handover and checks the redemption
 * row the server stored. The other types an amount under the minimum and expects the show button
 * to stay disabled.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
// No screen size qualifier: with one, Robolectric lays a dialog holding a text field out without end
// (robolectric/robolectric#8460).
@Config(application = android.app.Application::class)
class SpendingRedeemTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls for up to 10 s until at least one node shows exactly the given text; substrings do not
     * match.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** A shop giving 10 % with a minimum redemption of 5.00, where the user spent 200.00. */
    private fun openShopWithBalance(deviceId: String, pib: String, shopName: String): TestDevice {
        val device = TestDevice(server.server, deviceId)
        // The receipt value embeds the device id, so the two tests never scan the same receipt.
        device.scanReceipt("VL-$deviceId-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", pib, shopName, "Coffee", 200.0)
        val merchant = device.merchantId(pib)
        server.server.setMerchantRole(device.userId, merchant, "manager")
        // The shop settings are posted only after the manager role is set. 10 % of the 200.00
        // spent gives the 20.00 balance the first test expects.
        device.post("receipts.php?action=update_shop", """{"merchant_id":$merchant,"discount_pct":10,"min_redeem_amount":5}""")
        device.signInApp()
        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        waitFor(shopName)
        compose.onNodeWithText(shopName).performClick()
        // The shop page loads asynchronously, so the test waits for the redeem button before
        // clicking it.
        waitFor(context.getString(R.string.spending_redeem))
        compose.onNodeWithText(context.getString(R.string.spending_redeem)).performClick()
        return device
    }

    @Test
    fun theBalanceIsRedeemedAfterTheTwoStepHandover() {
        val device = openShopWithBalance("spending-redeem-1", "100000050", "Espresso Bar")
        compose.onNodeWithText(context.getString(R.string.spending_redeem_show)).performClick()
        // The whole 20.00 balance is offered as the amount to hand over.
        compose.onNodeWithText("20.00 RSD").assertExists()
        compose.onNodeWithText(context.getString(R.string.spending_handover_confirm)).performClick()
        // The second press is taken a second after the first.
        compose.mainClock.advanceTimeBy(1_100)
        // The second confirm press follows a 1,100 ms step of the Compose test clock, just over a
        // second, with no real waiting.
        compose.onNodeWithText(context.getString(R.string.spending_handover_confirm_again)).performClick()
        // The redemption row is written by the app's request, so the test waits until it reaches
        // the server before reading it. single fails if the user got more than one row.
        compose.waitUntil(10_000) { server.server.rows("redemptions").any { it["user_id"].asInt == device.userId } }
        assertEquals(20.0, server.server.rows("redemptions").single { it["user_id"].asInt == device.userId }["amount"].asDouble, 0.001)
        waitFor(context.getString(R.string.spending_timeline_redeemed))
    }

    @Test
    fun anAmountBelowTheShopsMinimumIsNotShown() {
        openShopWithBalance("spending-redeem-2", "100000051", "Tea House")
        // 4.50 lies under the 5.00 minimum set in openShopWithBalance. onNode requires exactly one
        // text field, which is the amount.
        compose.onNode(hasSetTextAction()).performTextReplacement("4.50")
        compose.onNodeWithText(context.getString(R.string.spending_redeem_below_min)).assertExists()
        compose.onNodeWithText(context.getString(R.string.spending_redeem_show)).assertIsNotEnabled()
    }
}
