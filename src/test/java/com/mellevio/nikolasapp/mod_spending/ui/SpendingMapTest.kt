/*
 * Checks the map screen of SpendingActivity. Of two shops the user bought at, only Fish Market
 * gets a position, set through the shop endpoint after the user is made its manager. The map must
 * hold a single osmdroid Marker titled Fish Market and must count the other shop as missing. The
 * marker's click listener is then called directly, and the open-shop button must lead to that
 * shop's admin screen.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SpendingMapTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Depth-first search of the view tree that returns the first MapView found, or null when there
     * is none.
     */
    private fun mapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theMapMarksTheShopsWithAPositionAndOpensTheTappedOne() {
        val device = TestDevice(server.server, "spending-map-1")
        device.scanReceipt("VL-MAP-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000030", "Fish Market", "Trout", 500.0)
        device.scanReceipt("VL-MAP-2-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", "100000031", "Book Corner", "Novel", 900.0)
        val merchant = device.merchantId("100000030")
        server.server.setMerchantRole(device.userId, merchant, "manager")
        // Only this shop gets lat and lon, so only it can appear as a marker.
        device.post("receipts.php?action=update_shop", """{"merchant_id":$merchant,"lat":44.81,"lon":20.46}""")
        device.signInApp()
        // Fine location is granted and switched on before launch, so the map screen starts with
        // both already in place.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val scenario = ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Fish Market").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription(context.getString(R.string.spending_map_title)).performClick()
        compose.waitForIdle()
        // The shop without a position is left off and counted.
        compose.onNodeWithText(context.getString(R.string.spending_map_missing_one, 1)).assertExists()
        scenario.onActivity { activity ->
            val map = mapView(activity.window.decorView)!!
            val markers = map.overlays.filterIsInstance<Marker>()
            assertEquals(listOf("Fish Market"), markers.map { it.title })
            // The Marker's listener is read by reflection from its private field and called with
            // the marker and map, so no touch needs to hit the marker's screen position.
            val listener = Marker::class.java.getDeclaredField("mOnMarkerClickListener").apply { isAccessible = true }
            (listener.get(markers.single()) as Marker.OnMarkerClickListener).onMarkerClick(markers.single(), map)
        }
        compose.onNodeWithText(context.getString(R.string.spending_open_shop)).performClick()
        // Reaching the admin title shows the opened shop is the one this user manages.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText(context.getString(R.string.spending_shop_admin_title)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
