/*
 * Loads the tree groups for the given user id from the database repository, but in demo mode
 * returns an empty success without touching it.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroup

suspend fun FamilyTreeDataAdapter.getTreeGroupsByUserId(userId: Int): Result<List<TreeGroup>> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Tree Groups not available in demo mode" }
        return Result.Success(emptyList())
    }
    return repo(databaseRepository.getTreeGroupsByUserId(userId), "getTreeGroupsByUserId")
}
