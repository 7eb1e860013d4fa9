package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View

/**
 * Loads the filtered members of the preview tree and then reveals the tree
 * view on the UI thread.
 */
internal suspend fun FamilyTreeImportPreviewHelper.loadAndRevealPreview() {
    debug.log(1, ::loadStartedMessage)

    activity.dataLoadingHelper.loadFilteredMembers()

    debug.log(1, ::loadCompletedMessage)

    // This runs only after loadFilteredMembers returns. View changes go through runOnUiThread
    // because the thread this suspend function resumes on is not fixed.
    activity.runOnUiThread { revealTreeAndUpdateLevels(this) }
}

private fun loadStartedMessage() = "🔄 Calling dataLoadingHelper.loadFilteredMembers()..."

private fun loadCompletedMessage() = "✅ loadFilteredMembers() completed"

private fun revealTreeAndUpdateLevels(helper: FamilyTreeImportPreviewHelper) {
    helper.activity.treeView.visibility = View.VISIBLE
    helper.activity.loadingIndicator.visibility = View.GONE
    // Level controls are updated after the tree becomes visible.
    helper.activity.updateLevelControls()
}
