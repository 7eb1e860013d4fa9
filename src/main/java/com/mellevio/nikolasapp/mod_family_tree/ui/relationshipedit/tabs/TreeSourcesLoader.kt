package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import com.mellevio.nikolasapp.mod_family_tree.model.Person
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

/**
 * Loads the list of selectable tree sources ([TreeSource]) from the family trees of the device user,
 * resolves the default selected source on first call, and marks [treeSourcesLoaded].
 *
 * @param currentPerson     The person being edited; null is a no-op.
 * @param familyDataService For fetching family trees and resolving the device user ID.
 * @param parentRelationship The parent relationship (if any) — used to prefer the foreign tree root as default.
 * @param debugLogger       For structured debug logging.
 * @param linkedCreatorIds  Creator IDs loaded by [loadLinkedCreatorIds] — populates [TreeSource.isLinked].
 * @param treeSources       Output state updated with the full list of [TreeSource] items.
 * @param treeSourcesLoaded Guard — when already true the default selection is skipped.
 * @param selectedTreeSource Output state — set to the resolved default source on first call.
 */

suspend fun loadTreeSources(
    currentPerson: Person?,
    familyDataService: FamilyTreeDataService,
    parentRelationship: Relationship?,
    debugLogger: DebugLogger,
    linkedCreatorIds: MutableState<Set<Int>>,
    treeSources: MutableState<List<TreeSource>>,
    treeSourcesLoaded: MutableState<Boolean>,
    selectedTreeSource: MutableState<TreeSource?>
) {
    // A null person returns before any fetch, leaving all output states untouched.
    val person = currentPerson ?: return
    val deviceUserId = familyDataService.getDeviceUserId()
    val currentPersonCreatorId = person.creatorId

    val result = familyDataService.getFamilyTreesByUserId(deviceUserId)
    // On failure nothing is written and treeSourcesLoaded stays false, so the next call retries
    // default selection.
    if (result !is Result.Success) return

    val sources = mutableListOf<TreeSource>()

    result.data.trees.forEach { tree ->
        val treeCreatorId = tree.root_person_id
        // A missing tree name becomes an empty string.
        val treeName = tree.tree_name ?: ""
        val canEdit = tree.can_edit

        // Reads linkedCreatorIds as it is now, so loadLinkedCreatorIds must run first. With
        // creatorId 5 and linked {7, 9}, a tree rooted at 7 is linked, one rooted at 5 never is.
        val isLinked = treeCreatorId != currentPersonCreatorId && linkedCreatorIds.value.contains(treeCreatorId)

        sources.add(
            TreeSource(
                tree.tree_id,
                treeName,
                treeCreatorId,
                canEdit,
                isLinked
            )
        )
    }

    treeSources.value = sources

    // Auto-select default source only on first call
    if (!treeSourcesLoaded.value) {
        // The foreign tree root creatorId is known directly from the parent relationship
        val foreignTreeRootCreatorId = parentRelationship?.creatorId

        // Only treat foreignTreeRootCreatorId as a foreign tree target if it differs from own creator
        val resolvedForeignTreeRootId =
            if (foreignTreeRootCreatorId != null && (currentPersonCreatorId == null || foreignTreeRootCreatorId != currentPersonCreatorId)) {
                foreignTreeRootCreatorId
            } else {
                null
            }

        val defaultSource = when {
            // Foreign tree: prefer the exact foreign tree root creatorId from the parent relationship,
            // then the source matching currentPerson's creatorId
            resolvedForeignTreeRootId != null -> {
                // Falls back to the current person's creator tree when no source has the foreign
                // root; either find may yield null.
                sources.find { it.creatorId == resolvedForeignTreeRootId }
                    ?: sources.find { currentPersonCreatorId != null && it.creatorId == currentPersonCreatorId }
            }
            // Own tree: prefer the tree whose creatorId matches currentPerson's creatorId
            else -> {
                sources.find { currentPersonCreatorId != null && it.creatorId == currentPersonCreatorId }
                    ?: sources.find { it.isOwn }
            }
        }
        // May be null when no source matches; the guard still flips below, so later calls never
        // retry the default.
        selectedTreeSource.value = defaultSource
        treeSourcesLoaded.value = true
    }

    debugLogger.log(2) { describeTreeSources(sources) }
}

private fun describeTreeSources(sources: List<TreeSource>): String =
    "Tree sources loaded: ${sources.size} total, ${sources.count { !it.isOwn }} shared, ${sources.count { it.isLinked }} linked"
