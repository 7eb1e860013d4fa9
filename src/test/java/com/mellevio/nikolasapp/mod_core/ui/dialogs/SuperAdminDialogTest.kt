/*
 * Tests the super-admin dialog by opening it the way the main menu does and then driving its
 * Compose content. open sets the device's Android ID in secure settings, logs a test session in
 * and shows the dialog on the UI thread, so it must run before any node lookup. Each test reads
 * the outcome from one of three places: the onIdentityChanged callback, the super_admin_prefs
 * store the dialog writes, or the fragment manager under DialogManager.TAG_SUPER_ADMIN.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs

import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.FragmentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.DialogManager
import com.mellevio.nikolasapp.mod_core.util.showSuperAdminDialog
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The super-admin dialog (identity switch) of the main menu's admin item. */
@RunWith(AndroidJUnit4::class)
// Robolectric's fonts draw tall lines: the dialog needs a tall screen to lay out its buttons.
@Config(application = android.app.Application::class, qualifiers = "w411dp-h1300dp")
class SuperAdminDialogTest {
    @get:Rule
    val server = StandInServerRule()

    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    /** Opens the dialog as the main menu does, on a device whose Android ID is [ownId]. */
    private fun open(ownId: String, onIdentityChanged: (String) -> Unit) {
        // The ID is written before the dialog opens, so the dialog reads it as the device's own;
        // tests build it from nanoTime, so no two runs share an ID.
        Settings.Secure.putString(compose.activity.contentResolver, Settings.Secure.ANDROID_ID, ownId)
        FamilyTreeTestSession.login(compose.activity)
        compose.runOnUiThread {
            // DialogManager shows a fragment, so this must run on the UI thread; the second
            // callback is a no-op here.
            DialogManager(compose.activity).showSuperAdminDialog(onIdentityChanged, {}, compose.activity)
        }
        // Lets the composition settle, so the text field and buttons exist before a test queries
        // them.
        compose.waitForIdle()
    }

    /**
     * This is the preferences file the dialog and loadSavedIdentities work on; recent_ids and
     * test_ids are keys in it.
     */
    private fun prefs() = compose.activity.getSharedPreferences("super_admin_prefs", Context.MODE_PRIVATE)

    @Test
    fun aFormattedIdTypedInSwitchesToItsMemberIdAndIsRecorded() {
        var changedTo: String? = null
        open("device-${System.nanoTime()}") { changedTo = it }
        // The first node with a set-text action is taken as the ID input; useUnmergedTree also
        // sees child nodes that merged semantics would fold together.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextReplacement("000F-4241")
        compose.onNodeWithText(compose.activity.getString(R.string.btn_use), useUnmergedTree = true).performClick()
        compose.waitForIdle()
        // Runs tasks still queued on the main looper after the click, before the assertions read
        // the callback result and the fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        // The typed formatted ID must resolve to member ID 1, which is what the callback receives.
        assertEquals("1", changedTo)
        // Recent identities are stored as JSON text, so a substring check on the id field shows
        // the entry was recorded.
        assertTrue(prefs().getString("recent_ids", "")!!.contains("\"id\":\"1\""))
        // After a successful switch the dialog has dismissed itself.
        assertTrue(compose.activity.supportFragmentManager.findFragmentByTag(DialogManager.TAG_SUPER_ADMIN) == null)
    }

    @Test
    fun aStoredNameWithACommaAndQuotesIsRestoredWhole() {
        // Seeds recent_ids directly with one JSON entry whose name holds a comma and escaped
        // quotes, characters that would split or cut a naive parse.
        prefs().edit().putString("recent_ids", "[{\"id\":\"7\",\"name\":\"Muster, Anna \\\"Ani\\\"\",\"memberId\":7,\"formattedId\":\"0000-0007\"}]").commit()
        var recent: List<IdentityItem> = emptyList()
        // loadSavedIdentities is called directly, with no dialog open; "own" is the own-device ID
        // passed in, and the list arrives in the first callback.
        loadSavedIdentities(prefs(), "own", { recent = it }, {})
        // The whole entry must round-trip: the id, the name with its comma and quotes intact,
        // member ID 7 and the formatted ID.
        assertEquals(listOf(IdentityItem("7", "Muster, Anna \"Ani\"", 7, "0000-0007")), recent)
    }

    @Test
    fun theDevicesOwnIdIsNotAddedToTheTestList() {
        val ownId = "own-${System.nanoTime()}"
        open(ownId) {}
        // The dialog shows the own ID before anything is typed.
        compose.onNodeWithText(ownId, useUnmergedTree = true).assertExists()
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)[0].performTextReplacement(ownId)
        compose.onNodeWithText(compose.activity.getString(R.string.btn_save_to_list), useUnmergedTree = true).performClick()
        // The error text appears after asynchronous work, so the test polls for up to five seconds
        // until a node shows it.
        compose.waitUntil(5_000) {
            compose.onAllNodes(androidx.compose.ui.test.hasText(compose.activity.getString(R.string.own_id_add_error)), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
        // The own ID must not reach test_ids, even though the save button was pressed.
        assertFalse(prefs().getString("test_ids", "")!!.contains(ownId))
    }

    @Test
    fun aDialogTheSystemReCreatesWithoutItsCallbacksCloses() {
        open("device-${System.nanoTime()}") {}
        // Recreating the activity restores the dialog fragment without the lambdas passed at open
        // time, and the test expects the fragment to be removed.
        compose.activityRule.scenario.recreate()
        compose.waitForIdle()
        assertNull(compose.activity.supportFragmentManager.findFragmentByTag(DialogManager.TAG_SUPER_ADMIN))
    }
}
