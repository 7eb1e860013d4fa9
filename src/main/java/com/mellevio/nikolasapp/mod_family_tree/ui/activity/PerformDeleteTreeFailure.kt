/*
 * Failure path for moving a tree to the trash: hides the loading indicator that PerformDeleteTree
 * showed and shows a long error message on the helper's activity.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity

import android.view.View
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/** Extracted from [FamilyTreeSelectionHelper.performDeleteTree]. */
internal class PerformDeleteTreeFailure(private val helper: FamilyTreeSelectionHelper) {
    fun run() {
        helper.loadingIndicator.visibility = View.GONE
        AppMessage.show(
            helper.activity,
            helper.activity.getString(R.string.error_delete_tree_failed),
            isLong = true,
        )
    }
}
