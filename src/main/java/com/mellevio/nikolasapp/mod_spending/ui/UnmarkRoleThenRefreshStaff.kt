/*
 * Removes a user's role in the dialog's shop, then reloads that shop's staff list into the staff
 * state.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto

/** Rolleneintrag entfernen, anschließend die Mitarbeiter-Liste des Geschäfts neu laden. */
internal suspend fun unmarkRoleThenRefreshStaff(
    activity: SpendingActivity,
    roleDialogShop: ShopDto,
    userId: Int,
    staff: MutableState<List<StaffMemberDto>?>,
) {
    activity.dataAdapter.unmarkRole(roleDialogShop.id, userId)
    // Runs only after unmarkRole returns, so the reloaded list is read after the removal.
    SpendingActivity.refreshStaff(activity, staff, roleDialogShop.id)
}
