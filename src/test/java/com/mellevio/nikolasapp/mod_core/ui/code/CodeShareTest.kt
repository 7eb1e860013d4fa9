package com.mellevio.nikolasapp.mod_core.ui.code

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.code.ShareCode
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.sharing.ShareGiveOverlay
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A share code generated for a tree, shown as text and QR code and copied by a tap. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h1300dp")
class CodeShareTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    @Test
    fun aGeneratedShareCodeShowsItsQrAndIsCopiedFormatted() {
        val userId = FamilyTreeTestSession.login(compose.activity)
        // The nanoTime suffix gives each run a distinct tree name.
        val name = "Shared ${System.nanoTime()}"
        val (treeId, rootId) = FamilyTreeTestSession.createTree(FamilyTreeDataService(compose.activity), userId, name)
        val tree = FamilyTreeInfo(tree_id = treeId, user_id = userId, root_person_id = rootId, tree_name = name)
        // The overlay is shown on the UI thread because it is built from the activity; its
        // callback is left empty since only the screen and the server are checked.
        compose.runOnUiThread { ShareGiveOverlay(compose.activity).show(tree) {} }
        compose.onNodeWithText(compose.activity.getString(R.string.share_give_generate)).performClick()
        var token: String? = null
        // Token generation finishes later, so this polls for up to 10 seconds. Each poll repeats
        // the server lookup, and the wait ends only when the row exists and its formatted text has
        // been rendered.
        compose.waitUntil(10_000) {
            // Rows are matched by tree_id so a token from another tree is never picked up;
            // firstOrNull keeps token null until the row appears.
            token = server.server.rows("share_tokens").firstOrNull { it.get("tree_id").asInt == treeId }
                ?.get("token")?.asString
            token != null && compose.onAllNodesWithText(ShareCode.formatForDisplay(token!!))
                .fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription(compose.activity.getString(R.string.share_qr_description)).assertExists()
        // token is a var captured by the lambda, so Kotlin cannot smart-cast it and the !! stays
        // needed.
        compose.onNodeWithText(ShareCode.formatForDisplay(token!!)).performClick()
        val clipboard = compose.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold the display form, not the raw token stored on the server.
        assertEquals(ShareCode.formatForDisplay(token!!), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
