/*
 * Exercises the shop administration screen of SpendingActivity against the rows the server rule
 * keeps. Each test gives a fresh device a receipt at a new shop and grants that user the manager
 * role on it. openAdmin then signs in, opens the screen and stores the launched scenario in shown.
 * Each test edits one thing: alias and discount rate, a pasted or device position, a rate period,
 * or a cropped logo. It then polls the merchants, rate_periods or media rows until the change
 * shows up, because the app saves asynchronously.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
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
import com.mellevio.nikolasapp.TestDevice
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// No screen size qualifier: with one, Robolectric lays a dialog holding a text field out without end
// (robolectric/robolectric#8460).
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SpendingAdminTest {
    @get:Rule
    val server = StandInServerRule()

    /**
     * An empty rule launches no activity, and the tests start SpendingActivity themselves through
     * ActivityScenario, whose Compose content this rule then queries.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Polls for up to 30 s until at least one node carries the text, and fails the test on
     * timeout.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Set only by openAdmin, and read only by the logo test to reach the activity's started
     * intents.
     */
    private lateinit var shown: ActivityScenario<SpendingActivity>

    /**
     * Re-reads the rows on every call, so polls inside waitUntil see rows the app has written
     * since.
     */
    private fun periods(merchant: Int) = server.server.rows("rate_periods").filter { it["merchant_id"].asInt == merchant }

    /**
     * single() throws when the shop has no row or more than one, so a missing merchant fails
     * loudly.
     */
    private fun merchant(id: Int) = server.server.rows("merchants").single { it["id"].asInt == id }

    /** Opens the administration of a shop the device's user manages; the shop's id. */
    private fun openAdmin(device: TestDevice, pib: String, shopName: String): Int {
        // Scanning a receipt at this pib is what creates the merchant row that merchantId looks up
        // next.
        device.scanReceipt("VL-$pib-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA", pib, shopName, "Flour", 100.0)
        val merchant = device.merchantId(pib)
        // The role is written on the server before the app signs in and launches, so the shop the
        // app loads already carries it.
        server.server.setMerchantRole(device.userId, merchant, "manager")
        device.signInApp()
        shown = ActivityScenario.launch(Intent(context, SpendingActivity::class.java))
        waitFor(shopName)
        // The admin entry is only reachable from the shop's own screen, hence the two taps.
        compose.onNodeWithText(shopName).performClick()
        waitFor(context.getString(R.string.spending_shop_admin_title))
        compose.onNodeWithText(context.getString(R.string.spending_shop_admin_title)).performClick()
        return merchant
    }

    /**
     * Finds the editable node whose text includes the field's label string and replaces its whole
     * content with the given text.
     */
    private fun fill(label: Int, text: String) =
        compose.onNode(hasSetTextAction() and hasText(context.getString(label))).performTextReplacement(text)

    @Test
    fun theManagerStoresTheShopsAliasAndDiscountRate() {
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-1"), "100000070", "Mill Shop")
        fill(R.string.spending_shop_alias_label, "Our Mill")
        compose.onNodeWithText(context.getString(R.string.spending_shop_alias_save)).performClick()
        // takeUnless turns a JSON null alias into Kotlin null, so the poll keeps waiting instead
        // of throwing on asString.
        compose.waitUntil(30_000) { merchant(merchant)["alias"]?.takeUnless { it.isJsonNull }?.asString == "Our Mill" }

        waitFor(context.getString(R.string.spending_tab_discount))
        compose.onNodeWithText(context.getString(R.string.spending_tab_discount)).performClick()
        // Typing 12 is expected to reach the merchant row as discount_pct 12.0.
        fill(R.string.spending_shop_rate_label, "12")
        compose.onNodeWithText(context.getString(R.string.spending_shop_rate_save)).performClick()
        compose.waitUntil(30_000) { merchant(merchant)["discount_pct"]?.takeUnless { it.isJsonNull }?.asDouble == 12.0 }
    }

    @Test
    fun aPastedPositionPlacesTheShop() {
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-2"), "100000071", "Harbour Kiosk")
        // Scrolled into view first, since the tab may lie outside the visible part of the tab row.
        compose.onNodeWithText(context.getString(R.string.spending_tab_position)).performScrollTo().performClick()
        // Latitude then longitude, separated by a comma, as one pasted string that the read button
        // parses.
        fill(R.string.spending_shop_position_paste_label, "44.8125, 20.4612")
        compose.onNodeWithText(context.getString(R.string.spending_shop_position_paste_read)).performClick()
        compose.waitUntil(30_000) { merchant(merchant)["lat"]?.takeUnless { it.isJsonNull } != null }
        // Compared within 1e-6, because the stored doubles may differ from the typed text in the
        // last digits.
        assertEquals(44.8125, merchant(merchant)["lat"].asDouble, 1e-6)
        assertEquals(20.4612, merchant(merchant)["lon"].asDouble, 1e-6)
    }

    @Test
    fun theDevicesPositionPlacesTheShop() {
        // Both location permissions are granted and a GPS fix is simulated before launch, so the
        // here button can use a fix that already exists.
        shadowOf(context as Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 43.3209
            longitude = 21.8958
            // The fix is stamped with the current time.
            time = System.currentTimeMillis()
        })
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-5"), "100000074", "Corner Pharmacy")
        compose.onNodeWithText(context.getString(R.string.spending_tab_position)).performScrollTo().performClick()
        compose.onNodeWithText(context.getString(R.string.spending_shop_position_here)).performClick()
        // The fix comes to the main looper, which only a look at the screen would run otherwise.
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            merchant(merchant)["lat"]?.takeUnless { it.isJsonNull } != null
        }
        assertEquals(43.3209, merchant(merchant)["lat"].asDouble, 1e-6)
        assertEquals(21.8958, merchant(merchant)["lon"].asDouble, 1e-6)
    }

    @Test
    fun aRatePeriodIsAddedAndEnded() {
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-3"), "100000072", "Fish Market")
        compose.onNodeWithText(context.getString(R.string.spending_tab_discount)).performClick()
        // The empty-periods text shows that the discount tab has loaded its list before add is
        // pressed.
        waitFor(context.getString(R.string.spending_periods_none))
        compose.onNodeWithText(context.getString(R.string.spending_period_add)).performScrollTo().performClick()
        // The dialog's rate field comes after the tab's own.
        compose.onAllNodes(hasSetTextAction() and hasText(context.getString(R.string.spending_shop_rate_label)))[1]
            .performTextReplacement("15")
        compose.onNodeWithText(context.getString(R.string.btn_confirm)).performClick()
        compose.waitUntil(30_000) { periods(merchant).isNotEmpty() }
        // Exactly one period is expected, with the entered 15 as rate_pct.
        assertEquals(15.0, periods(merchant).single()["rate_pct"].asDouble, 0.001)
        // LocalDate.toString gives yyyy-MM-dd, so the new period is expected to start today.
        assertEquals(LocalDate.now().toString(), periods(merchant).single()["valid_from"].asString)

        waitFor(context.getString(R.string.spending_period_end))
        compose.onNodeWithText(context.getString(R.string.spending_period_end)).performScrollTo().performClick()
        // Ending the period fills valid_until on the same single row instead of adding a row.
        compose.waitUntil(30_000) { periods(merchant).single()["valid_until"]?.isJsonNull == false }
        // Only the first 10 characters, the date part, are compared, so a time part after the date
        // does not matter.
        assertEquals(LocalDate.now().toString(), periods(merchant).single()["valid_until"].asString.take(10))
    }

    @Test
    fun aPickedAndCroppedLogoIsUploadedForTheShop() {
        val merchant = openAdmin(TestDevice(server.server, "spending-admin-4"), "100000073", "Toy Shop")
        compose.onNodeWithText(context.getString(R.string.spending_tab_images)).performScrollTo().performClick()
        // Index 0 picks the first of the add buttons the tab shows.
        compose.onAllNodesWithText(context.getString(R.string.spending_shop_image_add))[0].performClick()

        // A 40×40 red PNG in the cache dir, with nanoTime in its name, serves as the picked image.
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = File(context.cacheDir, "logo-${System.nanoTime()}.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shown.onActivity { activity ->
            val gallery = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        compose.waitForIdle()
        shown.onActivity { activity ->
            val crop = shadowOf(activity).nextStartedActivityForResult
            assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
            // The crop screen is built from the app's own intent and only created. Its result code
            // and intent are then handed back to the app as the crop result.
            val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
            shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        }
        compose.waitUntil(30_000) { merchant(merchant)["logo"]?.takeUnless { it.isJsonNull } != null }
        // Exactly one media row is expected under this shop's avatar key prefix, and the
        // merchant's logo must hold that upload's version.
        val upload = server.server.rows("media").single { it["key"].asString.startsWith("shop/$merchant/avatar") }
        assertEquals(upload["version"].asString, merchant(merchant)["logo"].asString)
    }
}
