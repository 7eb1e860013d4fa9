/*
 * Checks that the nearby tab of the spending screen lists a shop together with its distance from a
 * simulated device position. A TestDevice seeds the server from StandInServerRule in a set order.
 * A scanned receipt creates the shop, a manager role lets the same device post the shop's
 * coordinates, and only then is the app signed in. Location permission, provider state and a GPS
 * fix are set on Robolectric shadows before the activity launches, so the screen can read that fix
 * when the tab is opened.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.TestDevice
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SpendingNearbyTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theNearbyTabListsTheShopsAroundTheDevice() {
        val device = TestDevice(server.server, "spending-nearby-1")
        device.scanReceipt("VL-NEARBY-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000020", "Market Hall", "Cheese", 300.0)
        val merchant = device.merchantId("100000020")
        // The manager role is set before the update_shop post, which is sent as this device's
        // user.
        server.server.setMerchantRole(device.userId, merchant, "manager")
        device.post("receipts.php?action=update_shop", """{"merchant_id":$merchant,"lat":44.8176,"lon":20.4569}""")
        device.signInApp()
        // Permission is granted on the application shadow. The location manager shadow then
        // reports location and GPS as enabled, so the fix set below can be read.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Shop and device differ by 0.0004° of latitude, about 44.5 m, and by 0.0001° of
        // longitude, about 7.9 m at this latitude. Together that is roughly 45 m, the figure
        // asserted below.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 44.8180
            longitude = 20.4570
            time = System.currentTimeMillis()
        })

        ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        compose.onNodeWithText(context.getString(R.string.spending_tab_nearby)).performClick()
        // The shop appears only once the nearby list has loaded, so the test polls for up to 10 s
        // before it checks the distance.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Market Hall").fetchSemanticsNodes().isNotEmpty()
        }
        // About 45 m from the device.
        compose.onNodeWithText(context.getString(R.string.spending_distance_m, 45)).assertExists()
    }
}
