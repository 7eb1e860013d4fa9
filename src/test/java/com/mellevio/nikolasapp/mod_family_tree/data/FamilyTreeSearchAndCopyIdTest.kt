/*
 * Drives the two search dialogs in Compose with data loaded from the server through
 * FamilyTreeDataService. The tree search test builds the same unified node list of groups and
 * trees that the overview shows. It types a lowercase query, and clicks the matching tree. The
 * person search test takes the formatted id the person menu copies, pastes it into
 * PersonSearchDialog and clicks the result. Each dialog reports its choice through a callback that
 * sets a local variable, which the test waits for before asserting.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.StandInServerRule
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.PersonSearchDialog
import com.mellevio.nikolasapp.mod_family_tree.ui.dialogs.TreeSearchDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FamilyTreeSearchAndCopyIdTest {
    /**
     * The order values make the server rule start before the Compose activity rule.
     */
    @get:Rule(order = 0)
    val server = StandInServerRule()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<FragmentActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The tree list as the overview loads it (trees and groups), searched from the tree-list FAB. */
    @Test
    fun treeSearchFindsAServerTreeBesideItsGroup() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Searchable Oakwood")
        FamilyTreeTestSession.createTree(service, userId, "Other Birch")
        val groupId = (onIo { service.createTreeGroup("Oakwood Group", null, "private") } as Result.Success).data
        onIo { service.addTreeToGroup(groupId, treeId) }

        val trees = (onIo { service.loadTreesForUser(userId) } as Result.Success).data.trees
        val groups = (onIo { service.loadTreeGroups() } as Result.Success).data
        // The person-count map is keyed by tree_id, and createUnifiedSortedList merges it with the
        // groups and trees into one node list.
        val nodes = FamilyTreeNode.createUnifiedSortedList(groups, trees, trees.associate { it.tree_id to it.person_count })
        var selected: FamilyTreeNode? = null
        compose.setContent { TreeSearchDialog(nodes, { selected = it }, {}) }

        // The query "oakwood" is lowercase while the tree is named "Searchable Oakwood", so the
        // match must ignore case; "Other Birch" must be filtered out.
        compose.onNodeWithText(context.getString(R.string.label_search_tree)).performTextInput("oakwood")
        compose.onAllNodesWithText("Other Birch").assertCountEquals(0)
        compose.onNodeWithText("Searchable Oakwood").performClick()
        // The selection callback runs on the UI side, so the test polls for up to 5,000 ms before
        // reading selected.
        compose.waitUntil(5_000) { selected != null }
        assertEquals(treeId, selected!!.treeInfo.tree_id)
    }

    /** The id the person menu copies (the display's formatted id), pasted into the person search. */
    @Test
    fun copiedPersonIdFindsThePersonAgain() {
        val userId = FamilyTreeTestSession.login(context)
        val service = FamilyTreeDataService(context)
        val (_, rootId) = FamilyTreeTestSession.createTree(service, userId, "Copy Id Tree")
        val personId = (onIo { service.createPerson(Person(birthFirstName = "Copied", birthLastName = "Person", creatorId = rootId)) }
            as Result.Success).data

        // formattedId is the text the person menu copies; unformatId must turn it back into the
        // same numeric id.
        val copied = onIo { service.getPersonDisplay(personId) }!!.formattedId
        assertEquals(personId, PersonDisplay.unformatId(copied))
        val persons = onIo { service.getPersonDisplaysForTree(rootId) }
        var selected: PersonDisplay? = null
        compose.setContent { PersonSearchDialog(persons, { selected = it }, {}) }

        // The search field is located as the first node that accepts text input, not by its label.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(copied)
        // Searching by the copied id must hide the tree's root person, whose display name is "Root
        // Copy Id Tree".
        compose.onAllNodesWithText("Root Copy Id Tree").assertCountEquals(0)
        compose.onNodeWithText("Copied Person").performClick()
        compose.waitUntil(5_000) { selected != null }
        assertEquals(personId, selected!!.id)
    }
}
