/*
 * Shows the two information dialogs on a FragmentActivity and checks them through their Compose
 * text. The about dialog must display the app description and remove itself when OK is tapped. The
 * licences dialog must show its intro text.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class AboutAndLicensesDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aboutDialogShowsTheDescriptionAndClosesWithOk() {
        // The fragment is kept in a variable so that isAdded can be checked after it is dismissed.
        val fragment = AboutAppDialogFragment()
        compose.runOnUiThread { fragment.show(compose.activity.supportFragmentManager, "about") }
        compose.onNodeWithText(context.getString(R.string.app_description)).assertIsDisplayed()
        compose.onNodeWithText(context.getString(R.string.btn_ok)).performClick()
        compose.waitForIdle()
        // isAdded turning false shows that tapping OK dismissed the fragment.
        assertFalse(fragment.isAdded)
    }

    @Test
    fun licencesDialogShowsTheLicenceTextFromTheRawResource() {
        compose.runOnUiThread {
            OpenSourceLicensesDialogFragment.newInstance().show(compose.activity.supportFragmentManager, "oss")
        }
        // The intro text may appear only after the dialog's first frames, so this polls for up to
        // 5 seconds. The test passes simply by not timing out.
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText(context.getString(R.string.open_source_licenses_intro))
                .fetchSemanticsNodes().isNotEmpty()
        }
    }
}
