/*
 * Opens the tree history overlay on a bare activity for a tree created through the service. It
 * runs the main looper until the overlay's state shows. When a chronicle was written into the
 * tree's history, the title must be present, no progress indicator left, and the empty placeholder
 * absent. Without a chronicle, the empty placeholder must appear.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TreeHistoryOverlayTest {
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theTreeChronicleIsLoadedAndShown() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Chronicle Tree")
        // Updates the tree with a map holding its id and the history text that the overlay then
        // loads.
        onIo { service.updateFamilyTree(treeId, hashMapOf("tree_id" to treeId, "history" to "Came to Sremski Karlovci in 1740.")) }

        // The overlay is opened from the UI thread of the compose rule's activity.
        compose.runOnUiThread { TreeHistoryOverlay(compose.activity).showForTree(treeId) }
        // The chronicle is HTML in a view of its own: once loaded, the spinner is gone and the
        // placeholder for an empty chronicle is not shown.
        waitOnMainLooper {
            // The progress indicator is found by its ProgressBarRangeInfo semantics key. Both
            // checks use the unmerged tree, and the wait ends when the title is there and no such
            // node remains.
            compose.onAllNodes(hasText(context.getString(R.string.tree_history_title)), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo), useUnmergedTree = true)
                    .fetchSemanticsNodes().isEmpty()
        }
        // Zero nodes may carry the empty text, so the loaded history did not fall back to the
        // placeholder.
        compose.onAllNodes(hasText(context.getString(R.string.tree_history_empty)), useUnmergedTree = true).assertCountEquals(0)
    }

    @Test
    fun aTreeWithoutChronicleShowsTheEmptyText() {
        val userId = FamilyTreeTestSession.login(context)
        val (treeId, _) = FamilyTreeTestSession.createTree(FamilyTreeDataService(context), userId, "No Chronicle")
        compose.runOnUiThread { TreeHistoryOverlay(compose.activity).showForTree(treeId) }
        val empty = context.getString(R.string.tree_history_empty)
        // No history was set, so the overlay must end on the empty text.
        waitOnMainLooper { compose.onAllNodes(hasText(empty), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
