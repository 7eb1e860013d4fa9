/*
 * Shows the error code from a failed add-tree result as a message on the helper's activity.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result

internal fun FamilyTreeSelectionHelper.addTreeErrorMessage(
    result: Result<Int>
) {
    // Callers must pass only an error here, because a success result would make this cast throw.
    val errorResult = result as Result.Error
    ErrorUtils.showError(activity, errorResult.errorCode)
}
