/*
 * Tests how a shop's manager hands out and takes back staff roles from the team tab of the
 * spending screen, and how the other user's device then reacts. managedShop seeds a receipt for a
 * new shop and makes its device the manager. openTeam signs that device in and walks from the shop
 * list through the shop admin screen to the team tab. Each test closes the manager's scenario and
 * signs in a second TestDevice before launching again, so the two users share one server but use
 * the app in turn. Results are read directly from the merchant_roles and merchant_grants tables.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

// No screen size qualifier: with one, Robolectric lays a dialog holding a text field out without end
// (robolectric/robolectric#8460).
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SpendingRolesTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Waits up to 10 s for a node whose whole text equals the argument.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun launch() = ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))

    /**
     * Returns all role rows of a merchant, revoked or not. The rows are re-read on each call, so
     * polling loops see new writes.
     */
    private fun roles(merchant: Int) = server.server.rows("merchant_roles").filter { it["merchant_id"].asInt == merchant }

    /** The manager's team tab of a shop where the manager bought something. */
    private fun openTeam(manager: TestDevice, shopName: String): ActivityScenario<SpendingActivity> {
        manager.signInApp()
        val scenario = launch()
        waitFor(shopName)
        compose.onNodeWithText(shopName).performClick()
        waitFor(context.getString(R.string.spending_shop_admin_title))
        compose.onNodeWithText(context.getString(R.string.spending_shop_admin_title)).performClick()
        // The team tab may lie outside the visible area, so it is scrolled into view before the
        // click.
        compose.onNodeWithText(context.getString(R.string.spending_tab_team)).performScrollTo().performClick()
        return scenario
    }

    private fun managedShop(deviceId: String, pib: String, shopName: String): Pair<TestDevice, Int> {
        val manager = TestDevice(server.server, deviceId)
        // The receipt value embeds the pib, which keeps each test's receipt distinct.
        manager.scanReceipt("VL-$pib-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", pib, shopName, "Tea", 50.0)
        val merchant = manager.merchantId(pib)
        server.server.setMerchantRole(manager.userId, merchant, "manager")
        return manager to merchant
    }

    @Test
    fun aRoleCodeTheManagerMadeIsClaimedOnAnotherDevice() {
        val (manager, merchant) = managedShop("spending-roles-1", "100000080", "Tea Corner")
        val scenario = openTeam(manager, "Tea Corner")
        compose.onNodeWithText(context.getString(R.string.spending_grant_employee)).performScrollTo().performClick()
        // Pressing the grant button makes the app create a grant row. single below fails if the
        // merchant ends up with more than one grant.
        compose.waitUntil(10_000) { server.server.rows("merchant_grants").any { it["merchant_id"].asInt == merchant } }
        val token = server.server.rows("merchant_grants").single { it["merchant_id"].asInt == merchant }["token"].asString
        // Seeing the stored token on screen shows that the manager was given the code the employee
        // types next.
        waitFor(token)
        // The manager's activity is closed before the employee signs in, so only one user's screen
        // runs at a time.
        scenario.close()

        val employee = TestDevice(server.server, "spending-roles-2").signInApp()
        launch()
        compose.onNodeWithContentDescription(context.getString(R.string.spending_claim_role)).performClick()
        // The claim dialog holds exactly one text field, which receives the token.
        compose.onNode(hasSetTextAction()).performTextReplacement(token)
        compose.onNodeWithText(context.getString(R.string.btn_confirm)).performClick()
        compose.waitUntil(10_000) { roles(merchant).any { it["user_id"].asInt == employee.userId } }
        // Claiming a grant yields the employee role, not the manager role held by the user who
        // made it.
        assertEquals("employee", roles(merchant).single { it["user_id"].asInt == employee.userId }["role"].asString)
    }

    @Test
    fun anEmployeeTheManagerRemovedConfirmsTheEndedRole() {
        val (manager, merchant) = managedShop("spending-roles-3", "100000081", "Spice Stall")
        val employee = TestDevice(server.server, "spending-roles-4")
        // The employee role is set directly on the server, so in this test the employee never
        // claims a code.
        server.server.setMerchantRole(employee.userId, merchant, "employee")
        val scenario = openTeam(manager, "Spice Stall")
        waitFor(context.getString(R.string.spending_staff_remove))
        // The manager's own row has the button too; the employee's row comes second.
        compose.onAllNodesWithText(context.getString(R.string.spending_staff_remove))[1].performScrollTo().performClick()
        compose.waitUntil(10_000) {
            // If revoked_at is absent, the ?. call yields null, and null == false is false. A JSON
            // null also gives false. The wait therefore ends only once revoked_at holds a real
            // value.
            roles(merchant).single { it["user_id"].asInt == employee.userId }["revoked_at"]?.isJsonNull == false
        }
        scenario.close()

        employee.signInApp()
        launch()
        // The employee's next launch is expected to offer a close button for the ended role.
        waitFor(context.getString(R.string.btn_close))
        compose.onNodeWithText(context.getString(R.string.btn_close)).performClick()
        // Pressing it must remove the role row entirely, not just leave it revoked.
        compose.waitUntil(10_000) { roles(merchant).none { it["user_id"].asInt == employee.userId } }
    }
}
