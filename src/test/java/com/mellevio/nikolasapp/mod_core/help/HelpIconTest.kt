/*
 * Composes HelpIcon in a bare ComponentActivity running under a plain Application, and checks what
 * its help sheet shows after a click. One test signs the device in and stores a topic on the
 * server, then expects the topic text and the got-it button. The other test does neither and
 * expects the error title and the server's message in the same sheet.
 */
package com.mellevio.nikolasapp.mod_core.help

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.help.ui.HelpIcon
import com.mellevio.nikolasapp.mod_core.ui.compose.theme.UnifiedAppTheme
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguageResolver
import com.mellevio.nikolasapp.mod_core.model.DeviceRegistration
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertNull
import android.os.Looper
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class HelpIconTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Passes as soon as any node with exactly this text exists, so it also works for texts that
     * appear more than once; it gives up after ten seconds.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * help.php wants the device's token, which the app gets at start: it registers the device
     * ("later" in the registration dialog), then logs it in automatically.
     */
    private fun signInDevice() {
        var done = false
        var failure: String? = null
        val adapter = CoreDataAdapter.getInstance(compose.activity)
        // The sign-in runs off the main thread; the wait below idles the main looper, so the
        // adapter's callbacks can run there.
        CoroutineScope(Dispatchers.IO).launch {
            // Only failures are recorded; success is read from done once performAutoLogin returns.
            adapter.authenticateUser(false, false, object : CoreDataAdapter.AuthCallback {
                override fun onAuthenticated(data: DeviceRegistration) {}
                override fun onUnauthorized(message: String) { failure = message }
                override fun onError(message: String) { failure = message }
            })
            // The auto-login result is not inspected; only the registration callbacks can fail the
            // sign-in.
            adapter.performAutoLogin(adapter.getLocalDeviceId())
            done = true
        }
        compose.waitUntil(10_000) {
            // The adapter answers on the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            done || failure != null
        }
        // Fails with the server's message if registration was refused or ended in an error.
        assertNull(failure)
    }

    @Test
    fun theHelpIconShowsTheTopicFromTheServerInTheSheet() {
        signInDevice()
        // The topic is stored under the app's current language code, so the icon's request finds
        // it.
        val lang = AppLanguageResolver.currentCode()
        server.server.putHelpTopic("help_icon_test", lang, "general", "Tree navigation", "Drag to move the tree.", null)
        compose.setContent { UnifiedAppTheme { HelpIcon("help_icon_test") } }
        compose.onNodeWithContentDescription("Help").performClick()
        waitForText("Drag to move the tree.")
        waitForText(compose.activity.getString(R.string.help_got_it))
    }

    @Test
    fun anUnknownTopicShowsTheErrorInTheSheet() {
        // There is no sign-in and no topic on the server, so the sheet must show the error title
        // and the message "Help topic not available".
        compose.setContent { UnifiedAppTheme { HelpIcon("no_such_help_topic") } }
        compose.onNodeWithContentDescription("Help").performClick()
        waitForText(compose.activity.getString(R.string.help_error_title))
        waitForText("Help topic not available")
    }
}
