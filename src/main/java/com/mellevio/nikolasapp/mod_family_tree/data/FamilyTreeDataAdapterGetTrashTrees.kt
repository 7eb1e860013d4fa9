/*
 * Fetches the trashed trees of the device's user from the database repository; in demo mode it
 * returns an empty success and never queries the database.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

suspend fun FamilyTreeDataAdapter.getTrashTrees(): Result<List<FamilyTreeInfo>> {
    val userId = coreDataAdapter.getDeviceUserId()
    if (coreDataAdapter.isInDemoMode()) {
        debug.log(1) { "Papierkorb nicht verfügbar im Demo-Modus" }
        return Result.Success(emptyList())
    }
    return repo(databaseRepository.getTrashTrees(userId), "getTrashTrees")
}
