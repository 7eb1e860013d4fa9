/*
 * Moves one tree to the trash by showing the loading indicator, awaiting
 * dataService.moveTreeToTrash and passing its result to helper.performDeleteTreeSuccess; any
 * exception is logged and handed to PerformDeleteTreeFailure.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Extracted from [FamilyTreeSelectionHelper.performDeleteTree]. */
internal class PerformDeleteTree(
    private val helper: FamilyTreeSelectionHelper,
    private val treeInfo: FamilyTreeInfo,
) {
    suspend fun run() {
        try {
            helper.debug.log(1) { "Verschiebe Stammbaum ${treeInfo.tree_id} in Papierkorb..." }
            helper.loadingIndicator.visibility = View.VISIBLE
            val result = helper.dataService.moveTreeToTrash(treeInfo.tree_id)
            // Both outcome handlers touch views, so each one is switched onto the main dispatcher
            // whatever context run was called from.
            withContext(Dispatchers.Main) {
                helper.performDeleteTreeSuccess(result, treeInfo)
            }
        } catch (e: Exception) {
            helper.debug.error("Exception beim Löschen des Stammbaums: ${e.message}", e)
            withContext(Dispatchers.Main) {
                PerformDeleteTreeFailure(helper).run()
            }
        }
    }
}
