/*
 * Opens the context menu for a long-pressed member at the touch coordinates. Any exception from
 * logging or showing the menu is caught and logged with its cause, so it does not leave this
 * callback.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay
import com.mellevio.nikolasapp.mod_family_tree.view.FamilyTreeView

class MemberLongPressListener(
    private val activity: FamilyTreeActivity
) : FamilyTreeView.OnMemberLongPressListener {
    companion object {
        private fun memberLongPressMessage(): String =
            "TRANSITION [${System.currentTimeMillis()}] onMemberLongPress -> showContextMenu"
    }

    override fun onMemberLongPress(member: PersonDisplay, x: Float, y: Float) {
        try {
            activity.debug.log(1) { memberLongPressMessage() }
            // treeView is read directly here; if it is still uninitialized, the resulting
            // exception is caught by the handler below.
            activity.contextMenuProvider.showContextMenu(activity.treeView, x, y, member)
        } catch (e: Exception) {
            activity.debug.error("Fehler beim Long-Press-Handling: ${e.message}", e)
        }
    }
}
