/*
 * Shows a HelpOverlay for a topic the server holds only in French, and checks that the overlay
 * adds exactly one ComposeView to the activity's content and removes it when got-it is clicked.
 * The activity is a FragmentActivity under a plain Application, logged in through
 * FamilyTreeTestSession before the topic is fetched.
 */
package com.mellevio.nikolasapp.mod_core.help

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.help.ui.HelpOverlay
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The help overlay the tree screen lays over its content for a topic. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class HelpOverlayTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    /**
     * Counts the direct ComposeView children of the content frame; the rule sets no content of its
     * own, so the count is the overlay's alone.
     */
    private fun overlays() = compose.activity.findViewById<ViewGroup>(android.R.id.content)!!.let { content ->
        (0 until content.childCount).count { content.getChildAt(it) is ComposeView }
    }

    @Test
    fun theOverlayShowsTheTopicInTheRequestedLanguageAndGoesOnGotIt() {
        FamilyTreeTestSession.login(compose.activity)
        server.server.putHelpTopic("overlay_test", "fr", "general", "Arbre", "Glisser pour déplacer.", null)
        val overlay = HelpOverlay(compose.activity)
        // show runs on the UI thread because it adds a view to the content; "fr" asks for the
        // French text, whatever the app's own language is.
        compose.runOnUiThread { overlay.show("overlay_test", compose.activity.lifecycleScope, "fr") }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Glisser pour déplacer.").fetchSemanticsNodes().isNotEmpty()
        }
        // Exactly one overlay view must be present while the topic shows.
        assertEquals(1, overlays())
        compose.onNodeWithText(compose.activity.getString(R.string.help_got_it)).performClick()
        compose.waitForIdle()
        // After got-it and an idle pass, the overlay's view must be gone from the content.
        assertEquals(0, overlays())
    }
}
