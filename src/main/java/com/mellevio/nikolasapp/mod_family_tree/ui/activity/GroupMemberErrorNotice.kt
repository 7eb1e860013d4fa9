/*
 * Reports a failed Result<Boolean> by passing its error code to ErrorUtils.showError on the
 * helper's activity.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Zeigt den Fehlercode des Ergebnisses an.
 */
internal class GroupMemberErrorNotice(
    private val helper: FamilyTreeSelectionHelper,
    private val result: Result<Boolean>,
) {
    fun run() {
        // Requires an error result; a Result.Success here throws ClassCastException.
        ErrorUtils.showError(helper.activity, (result as Result.Error).errorCode)
    }
}
