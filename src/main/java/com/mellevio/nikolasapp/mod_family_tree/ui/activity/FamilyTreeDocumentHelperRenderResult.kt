/*
 * Hands save-as rendering to the render manager and turns its progress callbacks into debug log
 * lines at level 3.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import com.mellevio.nikolasapp.mod_family_tree.render.RenderResult
import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig

/**
 * Suspends until the render manager's saveAs returns and passes its RenderResult back unchanged.
 */
internal suspend fun FamilyTreeDocumentHelper.renderResult(
    tempConfig: SaveAsConfig,
    treeInfo: FamilyTreeInfo,
): RenderResult = renderManager.saveAs(
    config = tempConfig,
    treeInfo = treeInfo,
    onProgress = { progress -> reportProgress(progress) },
)

internal fun FamilyTreeDocumentHelper.reportProgress(progress: Float) {
    debug.log(3) { "Export Progress: $progress%" }
}
