/*
 * Each fetch sets its state to null before the call, and only a Result.Success writes data back,
 * so after a failure the value stays null. The calls run one after another in the coroutine.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.RatePeriodDto
import com.mellevio.nikolasapp.mod_core.model.RedemptionsResponse
import com.mellevio.nikolasapp.mod_core.model.ShopDto
import com.mellevio.nikolasapp.mod_core.model.StaffMemberDto
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Loads the role dialog's data one after another: today's redemptions for
 * employees, the staff for managers and employees, the rate periods for managers.
 */
internal suspend fun SpendingActivity.roleDialogLoad(
    shop: ShopDto?,
    roleRole: MutableState<String?>, roleStaff: MutableState<List<StaffMemberDto>?>,
    roleRedemptions: MutableState<RedemptionsResponse?>,
    ratePeriods: MutableState<List<RatePeriodDto>?>,
) {
    // A null shop skips all three blocks, since each needs shop.id.
    if (roleRole.value == "employee" && shop != null) {
        // The value is cleared first, so data from an earlier shop is not left behind when the
        // request fails.
        roleRedemptions.value = null
        val result = dataAdapter.getRedemptions(shop.id)
        if (result is Result.Success) roleRedemptions.value = result.data
    }
    // Each block checks the role on its own: "employee" enters the block above and this one,
    // "manager" enters this one and the next, and any other role or null enters none.
    if (shop != null &&
        (roleRole.value == "manager" || roleRole.value == "employee")) {
        roleStaff.value = null
        val result = dataAdapter.getStaff(shop.id)
        if (result is Result.Success) roleStaff.value = result.data
    }
    // This block runs only after the staff request above has finished.
    if (roleRole.value == "manager" && shop != null) {
        ratePeriods.value = null
        val result = dataAdapter.getRatePeriods(shop.id)
        if (result is Result.Success) ratePeriods.value = result.data
    }
}
