/*
 * Loads the user's family trees from the cloud and turns any thrown exception into an error
 * result, so callers only ever deal with a Result.
 */
package com.mellevio.nikolasapp.mod_core.base

import com.mellevio.nikolasapp.mod_core.model.TreesLoadResult
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Load user's family trees from the cloud
 */
internal suspend fun MainActivity.loadUserTrees(userId: Int): Result<TreesLoadResult> {
    return try {
        val result = famTreeDataService.loadTreesForUser(userId)
        debug.log(1) {
            "🔄 loadTreesForUser returned: $result"
        }

        result
    } catch (e: Exception) {
        debug.error("💥 Exception in loadTreesForUser", e)
        debug.log(1) {
            "Exception Details: ${e.javaClass.name}: ${e.message}"
        }
        // The exception is only logged; callers get this fixed error key instead.
        Result.Error("error_loading_trees")
    }
}
