/*
 * Drives TreeSearchDialog under Robolectric with a short list of hand-built tree nodes and finds
 * its search field through the app's own string resources. The first test types a lowercase query
 * and expects only the matching names to remain. It then clicks one and expects both the selection
 * callback and the dismiss callback to fire. The second test expects the empty-result text when
 * nothing matches. The callbacks write into local variables, which the test reads only after the
 * UI has settled.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Robolectric is given the plain platform Application, so the app's own application class is not
 * created for these tests.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class TreeSearchDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only the id and the name vary between nodes. The id is what the first test reads back to
     * tell which tree was chosen.
     */
    private fun node(id: Int, name: String) =
        FamilyTreeNode.create(FamilyTreeInfo(tree_id = id, tree_name = name, user_id = 1, root_person_id = 0), 3)

    @Test
    fun typingFiltersTheTreesAndClickingOneSelectsIt() {
        var selected: FamilyTreeNode? = null
        var dismissed = false
        compose.setContent {
            TreeSearchDialog(
                treeNodes = listOf(node(1, "Petrović"), node(2, "Jovanović"), node(3, "Petrov")),
                onTreeSelected = { selected = it },
                onDismiss = { dismissed = true },
            )
        }
        // Worked case: "petro" must still match "Petrović" and "Petrov" despite their capital P,
        // so the filter is expected to ignore case, while "Jovanović" drops out.
        compose.onNodeWithText(context.getString(R.string.label_search_tree)).performTextInput("petro")
        compose.onAllNodesWithText("Jovanović").assertCountEquals(0)
        compose.onNodeWithText("Petrović").performClick()
        // Choosing a tree is expected to close the dialog as well; this wait gives up after 5000
        // ms.
        compose.waitUntil(5_000) { dismissed }
        assertEquals(1, selected?.treeInfo?.tree_id)
    }

    @Test
    fun aQueryWithoutMatchShowsTheNoTreesText() {
        compose.setContent { TreeSearchDialog(listOf(node(1, "Petrović")), {}, {}) }
        compose.onNodeWithText(context.getString(R.string.label_search_tree)).performTextInput("xyz")
        // "xyz" matches none of the names, so the list is replaced by the no-trees label.
        compose.onNodeWithText(context.getString(R.string.label_no_trees_found)).assertExists()
    }
}
