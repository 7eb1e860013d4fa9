/*
 * Opens the tree version history overlay for a newly created tree, creates a backup with the
 * create button, and waits until the server's "snapshots" table holds a row for the tree's root
 * person. It then switches to the restore tab, waits for the entry labelled with the manual
 * reason, selects it, and confirms the restore. The callback given to show flips restored, and
 * that flag is the test's success signal.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.versionhistory

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.waitOnMainLooper
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TreeVersionHistoryTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The restore confirmation is a pane over the dialog, so nodes are looked up unmerged.
    private fun click(text: String) =
        compose.onAllNodes(hasClickAction() and (hasText(text, substring = true) or hasAnyDescendant(hasText(text, substring = true))), useUnmergedTree = true)
            .onLast().performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun aBackupIsMadeListedAndRestored() {
        val userId = FamilyTreeTestSession.login(context)
        val (treeId, rootId) = FamilyTreeTestSession.createTree(FamilyTreeDataService(context), userId, "Versioned Tree")
        // The tree info is built by hand from the ids that createTree returned, with the same name
        // the tree was created with.
        val info = FamilyTreeInfo(tree_id = treeId, tree_name = "Versioned Tree", user_id = userId, root_person_id = rootId)
        var restored = false
        // The last argument to show is the restore callback; the test only checks that it ran.
        compose.runOnUiThread { TreeVersionHistoryOverlay(compose.activity).show(info, userId) { restored = true } }

        click(context.getString(R.string.version_create_button))
        // Waiting for the snapshot row before switching tabs makes sure the restore list has an
        // entry to load.
        waitOnMainLooper { server.server.rows("snapshots").any { it.get("root_person_id").asInt == rootId } }

        click(context.getString(R.string.version_tab_restore))
        val manual = context.getString(R.string.version_reason_manual)
        // click does not wait by itself; with no matching node, onLast would fail, so the
        // manual-reason entry is awaited first.
        waitOnMainLooper {
            compose.onAllNodes(hasText(manual, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        click(manual)
        // The last matching clickable node is taken, so the restore button on the confirmation
        // pane is hit rather than any same-labelled node beneath it.
        click(context.getString(R.string.version_restore_button))
        waitOnMainLooper { restored }
        assertTrue(restored)
    }
}
