/*
 * Asks the database whether a tree matching the given tree or root-person IDs already exists; demo
 * mode skips the query.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result

suspend fun FamilyTreeDataAdapter.checkForDuplicateTree(
    treeUniqId: String?,
    rootPersonUniqId: String?
): Result<FamilyTreeDBaseRepository.DuplicateCheckResult> {
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "UUID check skipped in demo mode" }
        // Demo mode returns a result built from false, without a database call or passing through
        // repo.
        return Result.Success(FamilyTreeDBaseRepository.DuplicateCheckResult(false))
    }

    val result = databaseRepository.checkForDuplicateTree(treeUniqId, rootPersonUniqId)
    return repo(result, "checkForDuplicateTree")
}
