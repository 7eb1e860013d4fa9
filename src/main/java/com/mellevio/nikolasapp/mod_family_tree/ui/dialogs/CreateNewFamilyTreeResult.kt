/*
 * Creates a family tree by passing the given field map to the data service and returning its
 * integer result unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.data.FamilyTreeDataService
import java.util.HashMap

suspend fun createNewFamilyTreeResult(
service: FamilyTreeDataService,
treeData: HashMap<String, Any>
): Result<Int>{
    val createResult = service.createFamilyTree(treeData)
    return createResult
}
