package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Portrait and app-icon personalisation as the account screen's premium card opens them. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class PersonalisationDialogsTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    /**
     * Saving completes asynchronously, and the callback may be posted to the main looper. So each
     * pass runs the paused Robolectric main looper and sleeps 2 ms to let other threads progress.
     * After 10 seconds, check throws IllegalStateException("timed out").
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
    }

    /** A photo picked in the gallery, then cropped on the crop screen, as the image picker asks. */
    private fun pickAndCropPhoto() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A 40 by 60 solid blue bitmap is written as PNG to a cache file with a unique name. Its
        // file Uri serves as the gallery result.
        val photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val file = File(context.cacheDir, "photo-${System.nanoTime()}.png")
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = shadowOf(compose.activity)
        // The first activity the dialog started for a result is the gallery request, and it is
        // answered with RESULT_OK and the file Uri.
        val gallery = activity.nextStartedActivityForResult
        activity.receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        compose.waitForIdle()
        // After the pick, the next request must target UCropActivity.
        val crop = activity.nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        // The crop screen really runs with the received intent. Whatever result code and data it
        // has set after create are fed back as the crop result.
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        activity.receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        compose.waitForIdle()
    }

    @Test
    fun aPickedAndCroppedPortraitIsUploadedForTheMember() {
        val userId = FamilyTreeTestSession.login(compose.activity)
        var saved: Boolean? = null
        compose.runOnUiThread {
            PortraitConfigDialogFragment.newInstance(userId, { saved = it }, {})
                .show(compose.activity.supportFragmentManager, "portrait")
        }
        compose.waitForIdle()
        // Tapping the default portrait starts the image picker.
        compose.onNodeWithContentDescription(compose.activity.getString(R.string.default_portrait_description))
            .performClick()
        pickAndCropPhoto()
        // The image description appearing shows the cropped photo reached the dialog.
        compose.onNodeWithContentDescription(compose.activity.getString(R.string.portrait_image_description))
            .assertExists()
        compose.onNodeWithText(compose.activity.getString(R.string.btn_save)).performClick()
        waitFor { saved != null }
        assertEquals(true, saved)
        // The upload must exist as a media row whose type is portrait and whose entity_id is the
        // user id in string form.
        assertTrue(server.server.rows("media").any {
            it.get("type").asString == "portrait" && it.get("entity_id").asString == userId.toString()
        })
    }

    @Test
    fun aPortraitDialogTheSystemReCreatesWithoutItsCallbacksCloses() {
        compose.runOnUiThread {
            PortraitConfigDialogFragment.newInstance(1, {}, {}).show(compose.activity.supportFragmentManager, "portrait")
        }
        compose.waitForIdle()
        // Recreation restores the fragment without the lambdas passed to newInstance. The expected
        // outcome is that the fragment removes itself, so no fragment with that tag remains.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertNull(compose.activity.supportFragmentManager.findFragmentByTag("portrait"))
    }

    @Test
    fun theAppIconDialogNeedsANameAndSavesIt() {
        var savedName: String? = null
        compose.runOnUiThread {
            AppIconConfigDialogFragment.newInstance(0, "Family", { name, _ -> savedName = name }, {})
                .show(compose.activity.supportFragmentManager, "icon")
        }
        compose.waitForIdle()
        // A name of only spaces must be refused with the required-name message.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("   ")
        compose.onNodeWithText(compose.activity.getString(R.string.btn_save)).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.app_name_required)).assertExists()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(" Our Family ")
        compose.onNodeWithText(compose.activity.getString(R.string.btn_save)).performClick()
        waitFor { savedName != null }
        // " Our Family " reaches the callback trimmed to "Our Family".
        assertEquals("Our Family", savedName)
    }
}
