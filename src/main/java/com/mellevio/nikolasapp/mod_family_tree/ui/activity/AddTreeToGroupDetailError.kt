/*
 * Shows the error code of a failed group-detail load; the result must be a Result.Error, or the
 * cast throws.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_family_tree.model.TreeGroupDetail

internal fun showAddTreeToGroupDetailError(helper: FamilyTreeSelectionHelper, groupResult: Result<TreeGroupDetail>) {
    ErrorUtils.showError(helper.activity, (groupResult as Result.Error).errorCode)
}
