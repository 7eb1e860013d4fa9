/*
 * Loads the device user's trees and the tree groups, merges them into one sorted node list and
 * shows it in the selection view. A failed or throwing tree load yields an empty list. A failed
 * group load continues without groups. Incomplete imports reported by a successful load are handed
 * to cleanupIncompleteImports before the list is built.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeNode

/**
 * Lädt die Baum-/Gruppenübersicht und zeigt sie an.
 */
internal suspend fun FamilyTreeSelectionHelper.loadTreeSelectionOverview() {
    val deviceUserId = coreDataAdapter.getDeviceUserId()
    debug.log(1) { ">>> showTreeSelectionOverview: userId=$deviceUserId" }
    debug.log(1) { ">>> Calling dataService.loadTreesForUser..." }

    // Any exception from the call becomes a Result.Error, so the flow continues and shows an empty
    // list instead of aborting.
    val result = try {
        dataService.loadTreesForUser(deviceUserId)
    } catch (e: Exception) {
        debug.error(">>> Exception beim Aufruf von loadTreesForUser", e)
        Result.Error("exception_in_call")
    }
    debug.log(1) { ">>> loadTreesForUser returned: ${result::class.simpleName}" }

    val allTrees: List<FamilyTreeInfo> = when (result) {
        is Result.Success -> {
            debug.log(1) { ">>> Result.Success detected, extracting data..." }
            val treesWithKinds: TreesLoadResult = result.data
            debug.log(1) { ">>> Extracted ${treesWithKinds.trees.size} trees, ${treesWithKinds.incompleteTreeIds.size} incomplete" }
            // Cleanup runs only when incomplete trees exist.
            if (treesWithKinds.incompleteTrees.isNotEmpty()) {
                cleanupIncompleteImports(treesWithKinds.incompleteTrees)
            }
            treesWithKinds.trees
        }
        is Result.Error -> { debug.error(">>> Result.Error: ${result.errorCode}"); emptyList() }
        else -> { debug.error(">>> Unexpected Result type: ${result::class.simpleName}"); emptyList() }
    }
    debug.log(1) { ">>> Geladene Trees: ${allTrees.size}" }
    allTrees.forEach { tree ->
        debug.log(2) { "  - Tree: id=${tree.tree_id}, name='${tree.tree_name}', root_person_id=${tree.root_person_id}, user_id=${tree.user_id}" }
    }
    // Only a successful load replaces activity.availableTrees, so after an error it keeps its
    // previous value while the view shows no trees.
    if (result is Result.Success) activity.availableTrees = allTrees

    val groupList = when (val groupResult = dataService.loadTreeGroups()) {
        is Result.Success -> { debug.log(1) { ">>> Loaded ${groupResult.data.size} tree groups" }; groupResult.data }
        is Result.Error -> { debug.log(1) { ">>> Groups load error: ${groupResult.errorCode} (continuing without groups)" }; emptyList() }
    }
    // Stored on the helper for later use, even when empty after a failed load.
    availableGroups = groupList

    val unifiedList = FamilyTreeNode.createUnifiedSortedList(
        groupList,
        allTrees,
        allTrees.associate { it.tree_id to it.person_count },
        activity.activeTreeId,
        lastViewedGroupId
    )

    debug.log(1) { ">>> Unified list: ${unifiedList.size} nodes (${groupList.size} groups + ${allTrees.size} trees)" }

    // View changes must happen on the UI thread, while this suspend function may run elsewhere.
    activity.runOnUiThread { showTreeList(unifiedList) }
}

private fun FamilyTreeSelectionHelper.showTreeList(unifiedList: List<FamilyTreeNode>) {
    loadingIndicator.visibility = View.GONE
    // Trash mode and its callback are reset before the nodes are set, so the list always opens in
    // normal selection mode.
    treeSelectionView.setTrashMode(false)
    treeSelectionView.clearTrashActionCallback()
    treeSelectionView.visibility = View.VISIBLE
    treeSelectionView.setAvailableTreeNodes(unifiedList)
}
