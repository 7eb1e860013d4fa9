/*
 * Confirms revocation of the role for the given shop through the data adapter, then reloads
 * myRoles once that call returns, so the roles list is fetched again after the change.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.loadRoles
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.revokeRole(
    activity: SpendingActivity, roleShopId: Int,
    myRoles: MutableState<List<MerchantRoleDto>>
) {
    activity.dataAdapter.confirmRevocation(roleShopId)
    loadRoles(activity, myRoles)
}
