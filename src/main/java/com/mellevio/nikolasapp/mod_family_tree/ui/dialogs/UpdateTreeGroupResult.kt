/*
 * Sends an edit of an existing group, reading description and visibility from dialog state.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.runtime.MutableState

internal suspend fun updateTreeGroupResult(
    dataService: com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService,
    groupId: Int,
    trimmedName: String,
    historyText: MutableState<String>,
    groupVisibility: MutableState<String>
) = dataService.updateTreeGroup(
    treeGroupId = groupId,
    name = trimmedName,
    description = historyText.value.trim(),
    visibility = groupVisibility.value
)
