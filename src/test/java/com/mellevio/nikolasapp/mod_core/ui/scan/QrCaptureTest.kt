/*
 * Tests the two gallery paths that read QR codes: the Compose CodeCaptureDialog and
 * QrScanActivity. qrImage renders text to a PNG in the cache directory with ShareCode.encodeQr and
 * returns its file URI. deliverPickedImage takes the GET_CONTENT intent that the gallery button
 * started and feeds that URI back as an OK result. Each test clicks the gallery button before
 * calling deliverPickedImage, so there is a started intent for it to consume.
 */
package com.mellevio.nikolasapp.mod_core.ui.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.ui.compose.code.CodeCaptureDialog
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** A QR image picked from the gallery, as the capture dialog and the scanner read it. */
private fun qrImage(text: String): Uri {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // The file name comes from the text's hash, so the same text writes to the same file.
    val file = File(context.cacheDir, "qr-${text.hashCode()}.png")
    // A null from encodeQr fails the test with a NullPointerException; the quality value of 100
    // has no effect for PNG, which is lossless.
    file.outputStream().use { ShareCode.encodeQr(text)!!.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

private fun deliverPickedImage(activity: Activity, uri: Uri) {
    // Reads the activity most recently started for a result; if the button launched nothing, the
    // next line fails on it.
    val started = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
    // Answers the pick through Robolectric's shadow, as the system would after an image was
    // chosen.
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
}

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class CodeCaptureDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aCodeReadFromAPhotoIsConfirmedNormalized() {
        var confirmed: String? = null
        compose.setContent {
            UnifiedAppTheme {
                CodeCaptureDialog(title = "Receive", label = "Code", onConfirm = { confirmed = it }, onDismiss = {})
            }
        }
        compose.onNodeWithText(compose.activity.getString(R.string.btn_scan_gallery)).performClick()
        // The QR holds a full share link, not a bare code, so the dialog has to take the code out
        // of it.
        deliverPickedImage(compose.activity, qrImage("https://links.example/apps/nikolasapp/share/ABCD-2345"))
        // Decoding finishes some time after the pick, so the test waits until the code appears in
        // the dialog with its hyphen.
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText("ABCD-2345").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText(compose.activity.getString(R.string.btn_ok)).performClick()
        // Confirming drops the hyphen: ABCD-2345 arrives as ABCD2345.
        assertEquals("ABCD2345", confirmed)
    }
}

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class QrScanActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<QrScanActivity>()

    @Test
    fun theScannerReturnsTheTextOfAQrImageFromTheGallery() {
        compose.onNodeWithText(compose.activity.getString(R.string.btn_scan_gallery)).performClick()
        // The scanner returns the QR text unchanged, scheme and all.
        deliverPickedImage(compose.activity, qrImage("nijio://premium/WXYZ6789"))
        compose.waitForIdle()
        val shadow = shadowOf(compose.activity)
        // The scanner finishes itself after reading a code.
        assertTrue(compose.activity.isFinishing)
        assertEquals(
            "nijio://premium/WXYZ6789",
            QrScanActivity.Contract().parseResult(shadow.resultCode, shadow.resultIntent),
        )
    }
}
