package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.revokeRole(
    activity: SpendingActivity, roleShopId: Int,
    myRoles: MutableState<List<RoleDto>>
) {
    // The revocation result is not checked; roles are reloaded afterwards in every case.
    activity.dataAdapter.confirmRevocation(roleShopId)
    loadRoles(activity, myRoles)
}
