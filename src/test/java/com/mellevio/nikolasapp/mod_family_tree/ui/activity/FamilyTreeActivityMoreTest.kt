/*
 * Tests FamilyTreeActivity through the helpers of TreeScreenHarness: loginAs, launch, treeNode,
 * waitForText, waitUntil, settle, rows and the compose rule. Each test logs in under its own name,
 * creates a tree with FamilyTreeTestSession.createTree and launches the activity. It then starts
 * an action through selectionHelper.handleTreeContextMenuAction, or clicks through the group
 * dialogs. Results are checked by polling either the visible views or the server's table rows
 * through rows(…), because the actions finish asynchronously.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeTestSession.onIo
import com.mellevio.nikolasapp.mod_family_tree.ui.menus.TreeAction
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The tree list's context actions and tree groups of FamilyTreeActivity, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class FamilyTreeActivityMoreTest : TreeScreenHarness() {
    /** Whether a view of [activity] (a snackbar, say) shows [text]. */
    private fun shows(activity: FamilyTreeActivity, text: String): Boolean {
        // A depth-first search over the view hierarchy that stops at the first TextView, or
        // subclass, whose whole text equals the target.
        fun find(v: View): Boolean = (v is TextView && v.text.toString() == text) ||
            (v is ViewGroup && (0 until v.childCount).any { find(v.getChildAt(it)) })
        // The search starts at the window's decor view, so any view in the activity's window is
        // covered, not just the content layout.
        return find(activity.window.decorView)
    }

    @Test
    fun editDetailsSavesTheNameOfTheOwnTree() {
        val userId = loginAs("ftui-edit-details")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Mladenović")
        val activity = launch()
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.EDIT_DETAILS, treeNode(activity, treeId))
        waitForText(string(R.string.edit_family_tree))
        // The first node that accepts text input is taken as the name field, and its whole text is
        // replaced.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Mladenović-Kovač")
        compose.onNodeWithText(string(R.string.btn_save)).performSemanticsAction(SemanticsActions.OnClick)
        // The save is confirmed on the server: polling continues until that tree's row carries the
        // new name.
        waitUntil { rows("trees").first { it.get("tree_id").asInt == treeId }.get("tree_name").asString == "Mladenović-Kovač" }
    }

    @Test
    fun exportActionNamesTheTree() {
        val userId = loginAs("ftui-export")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Filipović")
        val activity = launch()
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.EXPORT, treeNode(activity, treeId))
        // The message must be the tree_export_action string filled with the tree's name, matched
        // in full.
        waitUntil { shows(activity, context.getString(R.string.tree_export_action, "Filipović")) }
    }

    @Test
    fun manageLinksOfAnUnsharedTreeSaysThereAreNone() {
        val userId = loginAs("ftui-links")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Gavrilović")
        val activity = launch()
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.MANAGE_LINKS, treeNode(activity, treeId))
        waitUntil { shows(activity, string(R.string.no_active_links)) }
    }

    @Test
    fun personBookmarksListsTheStoredBookmarks() {
        val userId = loginAs("ftui-bookmarks")
        val (treeId, rootId) = FamilyTreeTestSession.createTree(service, userId, "Obradović")
        // The root person is bookmarked on the server before the launch, so the bookmark list has
        // something to show.
        onIo { service.setPersonBookmarked(rootId, null, true) }
        val activity = launch()
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.PERSON_BOOKMARKS, treeNode(activity, treeId))
        // A substring match, because the list entry shows the tree name within longer text.
        waitForText("Obradović", substring = true)
    }

    @Test
    fun aNewGroupGetsATreeShownInItsRing() {
        val userId = loginAs("ftui-groups")
        val (treeId, _) = FamilyTreeTestSession.createTree(service, userId, "Vuković")
        val activity = launch()
        // Switches to the tree overview and waits for tree nodes to load before the FAB is used.
        shadowOf(activity).clickMenuItem(R.id.action_tree_overview)
        waitUntil { activity.treeSelectionView.getAvailableTreeNodes().isNotEmpty() }
        activity.fab_add.performClick()
        waitForText(string(R.string.tree_selection_fab_menu_title))
        compose.onNodeWithText(string(R.string.action_add_tree)).performSemanticsAction(SemanticsActions.OnClick)
        waitForText(string(R.string.tree_groups_type_group))
        compose.onNodeWithText(string(R.string.tree_groups_type_group)).performSemanticsAction(SemanticsActions.OnClick)
        settle()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Vukovići")
        compose.onNodeWithText(string(R.string.btn_create)).performSemanticsAction(SemanticsActions.OnClick)
        // Polls the groups table until this user owns a group with the entered name; the group's
        // id is then read from that row.
        waitUntil { rows("groups").any { it.get("owner_user_id").asInt == userId && it.get("name").asString == "Vukovići" } }
        val groupId = rows("groups").first { it.get("owner_user_id").asInt == userId }.get("group_id").asInt
        // The group's node is looked up under the negated group id. SHOW on it enters group ring
        // mode, which the next wait checks.
        activity.selectionHelper.handleTreeContextMenuAction(TreeAction.SHOW, treeNode(activity, -groupId))
        waitUntil { activity.isInGroupRingMode }
        activity.fab_add.performClick()
        // In ring mode the FAB opens an AlertDialog with a list, and the test clicks its first row
        // as the tree to add.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(list.getChildAt(0), 0, 0)
        // The membership must show up both in the group_members table and in the ring view's
        // loaded group detail.
        waitUntil { rows("group_members").any { it.get("group_id").asInt == groupId && it.get("family_tree_id").asInt == treeId } }
        waitUntil { activity.treeGroupRingView.groupDetail?.members?.any { it.familyTreeId == treeId } == true }
    }
}
