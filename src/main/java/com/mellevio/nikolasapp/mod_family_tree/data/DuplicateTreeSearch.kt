/*
 * Checks whether a tree being imported already exists on the server. It looks first by the tree's
 * uniq_id and then by its root person's uniq_id, and stops at the first lookup that yields a tree.
 * The private object only builds the diagnostic texts that searchDuplicateTree hands to debug.log
 * as lambdas. A step is skipped when its id is null or blank. A failed HTTP response or a
 * not-found body drops through to the next step instead of ending the search, and only a thrown
 * exception turns the whole check into an error.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.model.FamilyTreeByUniqIdData
import com.mellevio.nikolasapp.mod_core.model.PersonByUniqIdData
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Diagnostik-Strings fuer die Duplikatpruefung.
 */
private object DuplicateTreeSearch {

    fun rootPersonSearchMessage(uniq: String) = "  Searching by root person uniq_id: $uniq"

    fun treeSearchMessage(uniq: String) = "  Searching by tree uniq_id: $uniq"

    fun treeFoundMessage(data: FamilyTreeByUniqIdData, isOwn: Boolean) =
        "  ✅ Tree found: id=${data.tree_id}, owner=${data.user_id}, isOwn=$isOwn"

    fun treeNotFoundMessage() = "  Tree not found by uniq_id"

    fun personTreeFoundMessage(data: PersonByUniqIdData, isOwn: Boolean) =
        "  ✅ Tree found via person: treeId=${data.tree_id}, owner=${data.tree_owner_id}, isOwn=$isOwn"

    fun personTreeNotFoundMessage() = "  Person/Tree not found by uniq_id"

    fun noDuplicateMessage() = "  ✅ No duplicate found - import can proceed"

    fun duplicateCheckFailedMessage(e: Exception) =
        "  ⚠️ Duplicate check failed: ${e.message}"
}

/**
 * Returns found=false only after every usable id has been tried. Ownership compares the server's
 * owner id with currentUserId, so owner 7 and current user 7 gives isOwnTree=true.
 */
internal suspend fun FamilyTreeDBaseRepository.searchDuplicateTree(
    treeUniqId: String?,
    rootPersonUniqId: String?,
    currentUserId: Int
): Result<FamilyTreeDBaseRepository.DuplicateCheckResult> {
    return try {
        // 1. Prüfe über tree_uniq_id (wenn vorhanden)
        if (!treeUniqId.isNullOrBlank()) {
            debug.log(2) { DuplicateTreeSearch.treeSearchMessage(treeUniqId) }
            val response = apiService.findFamilyTreeByUniqId(treeUniqId)

            if (response.isSuccessful) {
                val body = response.body()
                // success and found must both be true, so a body with success=true but found=false
                // counts as not found and moves on to the person lookup.
                if (body != null && body.success && body.found) {
                    // A found body is expected to carry tree; if it does not, the !! throws and
                    // the catch returns NETWORK_ERROR.
                    val tree = body.tree!!
                    val isOwnTree = tree.user_id == currentUserId
                    debug.log(1) { DuplicateTreeSearch.treeFoundMessage(tree, isOwnTree) }
                    return Result.Success(FamilyTreeDBaseRepository.DuplicateCheckResult(
                        found = true,
                        treeId = tree.tree_id,
                        treeName = tree.tree_name,
                        ownerId = tree.user_id,
                        isOwnTree = isOwnTree
                    ))
                }
            }
            debug.log(2) { DuplicateTreeSearch.treeNotFoundMessage() }
        }

        // 2. Prüfe über root_person_uniq_id (wenn vorhanden)
        if (!rootPersonUniqId.isNullOrBlank()) {
            debug.log(2) { DuplicateTreeSearch.rootPersonSearchMessage(rootPersonUniqId) }
            val response = apiService.findPersonByUniqId(rootPersonUniqId)

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success && body.found) {
                    val person = body.person!!
                    // A person without a tree_id counts as no duplicate for this step, and the
                    // search falls through.
                    if (person.tree_id != null) {
                        val isOwnTree = person.tree_owner_id == currentUserId
                        debug.log(1) { DuplicateTreeSearch.personTreeFoundMessage(person, isOwnTree) }
                        // The person lookup gives no tree name, so treeName stays null here.
                        return Result.Success(FamilyTreeDBaseRepository.DuplicateCheckResult(
                            found = true,
                            treeId = person.tree_id,
                            treeName = null,
                            ownerId = person.tree_owner_id,
                            isOwnTree = isOwnTree
                        ))
                    }
                }
            }
            debug.log(2) { DuplicateTreeSearch.personTreeNotFoundMessage() }
        }

        debug.log(1) { DuplicateTreeSearch.noDuplicateMessage() }
        Result.Success(FamilyTreeDBaseRepository.DuplicateCheckResult(found = false))

    } catch (e: Exception) {
        debug.log(1) { DuplicateTreeSearch.duplicateCheckFailedMessage(e) }
        // Every exception from either lookup maps to this one code, with no HTTP status.
        Result.Error("NETWORK_ERROR")
    }
}
