/*
 * Checks that the welcome message dialog trims what is typed and hands the result both to its save
 * callback and to the server's welcome_messages table for the logged-in member. The dialog answers
 * on the main looper, so the test idles the looper in a bounded loop until the callback has run.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The welcome message (dedication) dialog of the account screen's premium card. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class WelcomeMessageDialogTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    @Test
    fun aSavedWelcomeMessageIsStoredForTheMember() {
        // login returns the member's user ID, which the dialog receives and which the stored row
        // must carry.
        val userId = FamilyTreeTestSession.login(compose.activity)
        val text = "Welcome ${System.nanoTime()}"
        var saved: String? = null
        compose.runOnUiThread {
            // The empty string is the initial message; the third argument receives the saved text.
            WelcomeMessageDialogFragment.newInstance(userId, "", { saved = it }, {})
                .show(compose.activity.supportFragmentManager, "welcome")
        }
        compose.waitForIdle()
        // Spaces are typed around the text on purpose, because the assertions expect them removed.
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("  $text ")
        compose.onNodeWithText(compose.activity.getString(R.string.btn_save)).performClick()
        // Polls the main looper for up to ten seconds; unlike check, a timeout does not throw
        // here, so it reaches the assertion with saved still null.
        val deadline = System.currentTimeMillis() + 10_000
        while (saved == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(2)
        }
        assertEquals(text, saved)
        // A row must match both user_id and the trimmed message.
        assertTrue(server.server.rows("welcome_messages").any {
            it.get("user_id").asInt == userId && it.get("message").asString == text
        })
    }
}
