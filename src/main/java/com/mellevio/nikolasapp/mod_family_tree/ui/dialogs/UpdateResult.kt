package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService

/**
 * Updates an existing family tree through the data service.
 *
 * @param service The service exposing the update function.
 * @param treeId The row ID of the family tree to update.
 * @param treeData The updated tree field values.
 */
suspend fun updateResult(
    service: FamilyTreeDataService,
    treeId: Int,
    treeData: HashMap<String, Any>,
): Result<Boolean> = service.updateFamilyTree(treeId, treeData)
