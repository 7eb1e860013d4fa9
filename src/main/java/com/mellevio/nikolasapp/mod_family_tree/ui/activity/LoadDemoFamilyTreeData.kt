/*
 * Loads a demo tree with id 0 for user, tree and creator. It stores that tree as the activity's
 * only available tree, applies it to the views on the UI thread, then restores view state and
 * loads its members. Any exception is logged and shown as an error message.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

internal suspend fun FamilyTreeDataLoadingHelper.loadDemoFamilyTreeData() {
    try {
        debug.log(1) { ">>> loadDemoFamilyTreeData START" }
        val demoUserId = 0
        dataService.loadTreesForUser(demoUserId)

        val demoTreeId = 0
        val demoCreatorId = 0
        activity.activeTreeId = demoTreeId
        activity.currentTreeCreatorId = demoCreatorId

        val demoTree = FamilyTreeInfo(
            tree_id = demoTreeId,
            user_id = demoUserId,
            root_person_id = demoCreatorId,
            tree_name = activity.getString(R.string.demo_family),
        )
        activity.availableTrees = listOf(demoTree)

        // runOnUiThread runs the block at once only when already on the UI thread; otherwise it is
        // queued.
        activity.runOnUiThread { applyLoadedTree(demoTree) }
        restoreViewStateAndLoadMembers(demoTreeId)
    } catch (e: Exception) {
        debug.error("DEMO: Fehler beim Laden der Demo-Daten: ${e.message}", e)
        // A null exception message becomes an empty string, so the format argument is never null.
        activity.showErrorMessage(
            activity.getString(R.string.error_demo_data_load, e.message ?: ""),
        )
    }
}

private fun FamilyTreeDataLoadingHelper.applyLoadedTree(demoTree: FamilyTreeInfo) {
    treeView.setCurrentTree(demoTree)
    AppMessage.show(activity, activity.getString(R.string.demo_tree_loaded))
    activity.txtTreeName.text = activity.getString(R.string.demo_family)
    activity.uiHelper.updateTreeAvatar(demoTree)
}
