/*
 * Shows the error code of a failed leave-share result through ErrorUtils on the helper's activity.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result

/** Extracted from [FamilyTreeSelectionHelper.performLeaveShare]. */
internal class PerformLeaveShareError(
    private val helper: FamilyTreeSelectionHelper,
    private val result: Result<Boolean>,
) {
    fun run() {
        // The cast throws ClassCastException if given a Success, so callers must pass only a
        // Result.Error.
        val err = result as Result.Error
        ErrorUtils.showError(helper.activity, err.errorCode)
    }
}
