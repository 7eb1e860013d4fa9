/*
 * Checks the two ways a receipt QR reaches the spending screen: a result from the in-app scanner
 * activity, and an image picked from the gallery. Each test registers a fiscal receipt on the
 * server, launches SpendingActivity and presses the matching button. Inside onActivity it then
 * answers the activity that was started with a Robolectric result carrying the receipt address.
 * The test waits for the shop name on screen and counts the user's stored receipts on the server.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasText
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
import com.mellevio.nikolasapp.mod_core.ui.scan.QrScanActivity
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.TestDevice
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class SpendingScanTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Uses a substring match, so the shop name is found even inside a longer label.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Counts only this user's receipt rows whose status is stored. Both tests expect exactly 1.
     */
    private fun storedReceipts(userId: Int) =
        server.server.rows("receipts").count { it["user_id"].asInt == userId && it["status"].asString == "stored" }

    @Test
    fun aScannedReceiptQrIsStoredAndItsShopShown() {
        val device = TestDevice(server.server, "spending-scan-1").signInApp()
        val vl = "VL-SCAN-1-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
        // The fiscal receipt is registered on the server before the activity starts, ahead of any
        // scan.
        server.server.addFiscalReceipt(vl, "100000010", "Night Kiosk", "2025-03-02 21:00:00", "Water", 2, 45.0)
        val scenario = ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))

        // Searching the unmerged tree lets the button's own text node match even when its text is
        // merged into a parent node.
        compose.onNode(hasText(context.getString(R.string.spending_scan)), useUnmergedTree = true).performClick()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(QrScanActivity::class.java.name, started.intent.component?.className)
            // The scanner's reply is faked by handing the recorded intent back with RESULT_OK and
            // the address in EXTRA_RESULT.
            shadowOf(activity).receiveResult(
                started.intent, Activity.RESULT_OK,
                Intent().putExtra(QrScanActivity.EXTRA_RESULT, "https://tax.example/v/?vl=$vl"),
            )
        }
        waitForText("Night Kiosk")
        assertEquals(1, storedReceipts(device.userId))
    }

    @Test
    fun aReceiptQrInAGalleryImageIsStored() {
        val device = TestDevice(server.server, "spending-scan-2").signInApp()
        val vl = "VL-SCAN-2-AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
        server.server.addFiscalReceipt(vl, "100000011", "Hardware Store", "2025-03-02 09:00:00", "Nails", 1, 80.0)
        val image = File(context.cacheDir, "receipt.png")
        // The image is a PNG of a QR code holding the receipt address. The !! stops the test if
        // encoding returns null.
        image.outputStream().use { ShareCode.encodeQr("https://tax.example/v/?vl=$vl")!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val scenario = ActivityScenario.launch<SpendingActivity>(Intent(context, SpendingActivity::class.java))

        compose.onNodeWithContentDescription(context.getString(R.string.btn_scan_gallery)).performClick()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            // The gallery button asks for content with ACTION_GET_CONTENT. The reply points at the
            // cached PNG by its file URI.
            assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        }
        waitForText("Hardware Store")
        assertEquals(1, storedReceipts(device.userId))
    }
}
