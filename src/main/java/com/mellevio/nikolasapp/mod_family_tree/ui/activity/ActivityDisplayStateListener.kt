/*
 * Passes display-state changes from TreeDisplayStateManager on to FamilyTreeActivity. Each
 * callback writes a level-2 debug line, applies the change where needed, and then calls
 * invalidateOptionsMenu so the menu is rebuilt for the new state. The fullscreen flag is stored on
 * the activity. Show-deleted and show-linked go to the activity's handlers. Kinship mode and ID
 * display go to the tree view, and they are skipped while that view is not yet set up.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.ui.state.TreeDisplayStateManager
import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView

class ActivityDisplayStateListener(
    private val activity: FamilyTreeActivity
) : TreeDisplayStateManager.DisplayStateListener {

    companion object {
        /**
         * The message builders are only called inside the lambdas passed to debug.log.
         */
        private fun directLineModeMessage(mode: TreeFilterHelper.DirectLineMode): String =
            "DisplayState: Direct line mode changed to $mode"

        private fun fullscreenModeMessage(mode: Boolean): String =
            "DisplayState: Fullscreen mode changed to $mode"

        private fun showDeletedMessage(showDeleted: Boolean): String =
            "DisplayState: Show deleted changed to $showDeleted"

        private fun showLinkedMessage(showLinked: Boolean): String =
            "DisplayState: Show linked changed to $showLinked"

        private fun kinshipModeMessage(kinshipMode: Boolean): String =
            "DisplayState: Kinship mode changed to $kinshipMode"

        private fun showIdsMessage(showIds: Boolean): String =
            "DisplayState: Show IDs changed to $showIds"

        // treeView is lateinit; returns null while it has not been set up yet
        private fun FamilyTreeActivity.treeViewOrNull(): FamilyTreeView? =
            try {
                treeView
            } catch (e: UninitializedPropertyAccessException) {
                // Only the uninitialized-lateinit case is caught, so any other exception from the
                // getter still propagates.
                null
            }
    }

    /**
     * Direct-line mode changes nothing on the activity or view here; only the menu is refreshed.
     */
    override fun onDirectLineModeChanged(mode: TreeFilterHelper.DirectLineMode) {
        activity.debug.log(2) { directLineModeMessage(mode) }
        activity.invalidateOptionsMenu()
    }

    override fun onFullscreenModeChanged(fullscreen: Boolean) {
        activity.debug.log(2) { fullscreenModeMessage(fullscreen) }
        // The flag is set before the menu is invalidated, so the rebuilt menu sees the new value.
        activity.isFullscreenMode = fullscreen
        activity.invalidateOptionsMenu()
    }

    override fun onShowDeletedChanged(show: Boolean) {
        activity.debug.log(2) { showDeletedMessage(show) }
        activity.handleShowDeleted(show)
        activity.invalidateOptionsMenu()
    }

    override fun onShowLinkedChanged(show: Boolean) {
        activity.debug.log(2) { showLinkedMessage(show) }
        activity.handleShowLinked(show)
        activity.invalidateOptionsMenu()
    }

    override fun onKinshipModeChanged(kinshipMode: Boolean) {
        activity.debug.log(2) { kinshipModeMessage(kinshipMode) }
        // If the view is not set up yet, this call never applies the kinship flag to it; only the
        // menu is refreshed.
        activity.treeViewOrNull()?.setKinshipMode(kinshipMode)
        activity.invalidateOptionsMenu()
    }

    override fun onShowIdsChanged(showIds: Boolean) {
        activity.debug.log(2) { showIdsMessage(showIds) }
        // The show-IDs flag is mapped onto the view's context mode.
        activity.treeViewOrNull()?.setContextMode(showIds)
        activity.invalidateOptionsMenu()
    }
}
