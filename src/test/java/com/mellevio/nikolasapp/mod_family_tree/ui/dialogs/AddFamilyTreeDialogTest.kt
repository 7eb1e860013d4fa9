/*
 * Shows the add-tree dialog fragment in a bare FragmentActivity and checks what its result
 * callback receives. A typed name must give a TreeCreated result that the server's trees rows then
 * hold. An empty name must give no result, and cancel must then give Cancelled. The server rule
 * has order 0, so it wraps the compose rule and is up before the activity starts.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AddFamilyTreeDialogTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aNewTreeIsCreatedOnTheServerAndReported() {
        // Login returns the user id handed to the dialog. The second test passes 1 without any
        // login.
        val userId = FamilyTreeTestSession.login(context)
        var result: AddTreeDialogResult? = null
        compose.runOnUiThread {
            AddFamilyTreeDialogFragment.newInstance(0, true, null, { result = it }, userId)
                .show(compose.activity.supportFragmentManager, "AddFamilyTreeDialog")
        }
        // The first node that accepts text input, searched in the unmerged tree, is taken as the
        // name field.
        compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true).onFirst().performTextInput("Dialog Tree")
        compose.onNodeWithText(context.getString(R.string.btn_create)).performClick()
        // The callback's result arrives through the main thread, so the main looper is run until
        // it is set.
        waitOnMainLooper { result != null }

        // The cast fails the test if the dialog reported anything other than TreeCreated.
        val created = result as AddTreeDialogResult.TreeCreated
        // Checks the server's trees rows directly for the reported id together with the typed
        // name.
        assertTrue(server.server.rows("trees").any {
            it.get("tree_id").asInt == created.treeId && it.get("tree_name").asString == "Dialog Tree"
        })
    }

    @Test
    fun anEmptyNameIsRefusedAndCancelReportsCancelled() {
        var result: AddTreeDialogResult? = null
        compose.runOnUiThread {
            AddFamilyTreeDialogFragment.newInstance(0, true, null, { result = it }, 1)
                .show(compose.activity.supportFragmentManager, "AddFamilyTreeDialog")
        }
        // Presses create with the name still empty; after idling, no result has been reported.
        compose.onNodeWithText(context.getString(R.string.btn_create)).performClick()
        compose.waitForIdle()
        assertTrue(result == null)
        compose.onNodeWithText(context.getString(R.string.btn_cancel)).performClick()
        compose.waitUntil(5_000) { result != null }
        // Cancelled is compared by identity, as a single object.
        assertTrue(result === AddTreeDialogResult.Cancelled)
    }
}
