/*
 * Asks the activity's data adapter to mark a user's role in a shop, then reloads that shop's staff
 * list into staff.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto

internal suspend fun markRoleAndRefreshStaff(activity: SpendingActivity, dto: ShopDto, userId: Int, staff: MutableState<List<StaffMemberDto>?>) {
    val adapter = activity.dataAdapter
    adapter.markRole(dto.id, userId)
    // The refresh starts only after markRole returns.
    SpendingActivity.refreshStaff(activity, staff, dto.id)
}
