package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_spending.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// No screen size qualifier: with one, Robolectric lays a dialog holding a text field out without end
// (robolectric/robolectric#8460).
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SpendingAdminTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun merchant(id: Int) = server.server.rows("merchants").single { it["id"].asInt == id }

    /** Opens the administration of a shop the device's user manages; the shop's id. */
    private fun openAdmin(device: TestDevice, pib: String, shopName: String): Int {
        device.scanReceipt("VL-$pib-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", pib, shopName, "Flour", 100.0)
        val merchant = device.merchantId(pib)
        server.server.setMerchantRole(device.userId, merchant, "manager")
        device.signInApp()
        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        waitFor(shopName)
        compose.onNodeWithText(shopName).performClick()
        waitFor(context.getString(R.string.spending_shop_admin_title))
        compose.onNodeWithText(context.getString(R.string.spending_shop_admin_title)).performClick()
        return merchant
    }

    private fun fill(label: Int, text: String) =
        compose.onNode(hasSetTextAction() and hasText(context.getString(label))).performTextReplacement(text)

    @Test
    fun theManagerStoresTheShopsAliasAndDiscountRate() {
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-1"), "100000070", "Mill Shop")
        fill(R.string.spending_shop_alias_label, "Our Mill")
        compose.onNodeWithText(context.getString(R.string.spending_shop_alias_save)).performClick()
        compose.waitUntil(10_000) { merchant(merchant)["alias"]?.takeUnless { it.isJsonNull }?.asString == "Our Mill" }

        waitFor(context.getString(R.string.spending_tab_discount))
        compose.onNodeWithText(context.getString(R.string.spending_tab_discount)).performClick()
        fill(R.string.spending_shop_rate_label, "12")
        compose.onNodeWithText(context.getString(R.string.spending_shop_rate_save)).performClick()
        compose.waitUntil(10_000) { merchant(merchant)["discount_pct"]?.takeUnless { it.isJsonNull }?.asDouble == 12.0 }
    }

    @Test
    fun aPastedPositionPlacesTheShop() {
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-2"), "100000071", "Harbour Kiosk")
        compose.onNodeWithText(context.getString(R.string.spending_tab_position)).performScrollTo().performClick()
        fill(R.string.spending_shop_position_paste_label, "44.8125, 20.4612")
        compose.onNodeWithText(context.getString(R.string.spending_shop_position_paste_read)).performClick()
        compose.waitUntil(10_000) { merchant(merchant)["lat"]?.takeUnless { it.isJsonNull } != null }
        assertEquals(44.8125, merchant(merchant)["lat"].asDouble, 1e-6)
        assertEquals(20.4612, merchant(merchant)["lon"].asDouble, 1e-6)
    }
}
