/*
 * Resolves one tree by fetching all trees of the device user and picking the one whose tree_id
 * matches, with begin and end markers logged only at debug level 3 or above. A Result.Error or any
 * thrown exception gives null.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import android.util.Log
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo

/**
 * Looks up the tree with the given id among the trees of the device user.
 * Returns null if it is not found or loading fails.
 */
class GetTreeByIdCoroutine(
    private val service: FamilyTreeDataService,
    private val treeId: Int,
) {
    suspend operator fun invoke(): FamilyTreeInfo? {
        val logger = service.debug
        val operation = "GET_TREE_BY_ID"
        if (3 <= logger.debugLevel) {
            Log.d(logger.tag, "§=== BEGIN $operation ===")
        }
        try {
            service.debug.log(3) { getTreeByIdLogMessage(treeId) }
            val deviceUserId = service.coreDataAdapter.getDeviceUserId()
            // If several trees share the id, find returns the first one; no match gives null.
            return when (val result = service.getFamilyTreesByUserId(deviceUserId)) {
                is Result.Success -> result.data.trees.find { it.tree_id == treeId }
                is Result.Error -> null
            }
        } catch (e: Exception) {
            service.debug.error("⛔ Fehler in getTreeById", e)
            return null
        } finally {
            // This is in finally so the END marker is logged after a success, an error return and
            // a caught exception alike.
            if (3 <= logger.debugLevel) {
                Log.d(logger.tag, "§=== END $operation ===")
            }
        }
    }

    companion object {
        fun getTreeByIdLogMessage(treeId: Int): String =
            "🌳 getTreeById: $treeId"
    }
}
