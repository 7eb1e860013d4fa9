/*
 * Claims a grant token through the activity's data adapter and reports the outcome in an app
 * message. A successful claim names the granted role and merchant, then refreshes the caller's
 * myRoles list and the feature gate. An error shows either the invalid-code text or the activity's
 * general error text for that code.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.model.MerchantRoleDto
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.auth.FeatureGate
import com.mellevio.nikolasapp.mod_spending.ui.SpendingActivity.SpendingHost.loadRoles

/**
 * Any role other than "manager" is shown with the employee label. Roles reload and FeatureGate is
 * invalidated only after a successful claim.
 */
internal suspend fun claimRoleCode(
    activity: SpendingActivity,
    token: String,
    myRoles: MutableState<List<MerchantRoleDto>>
) {
    // Only the success branch touches myRoles or FeatureGate; the error branch just shows a
    // message.
    when (val result = activity.dataAdapter.claimGrant(token)) {
        is Result.Success -> {
            val resp = result.data
            val roleText = activity.getString(
                if (resp.role == "manager") R.string.spending_role_manager
                else R.string.spending_role_employee
            )
            // A merchant of null is passed as an empty string, so the message is still formatted
            // with both arguments.
            AppMessage.show(
                activity,
                activity.getString(
                    R.string.spending_claim_done,
                    roleText,
                    resp.merchant?.name ?: "",
                )
            )
            loadRoles(activity, myRoles)
            FeatureGate.invalidate()
        }
        is Result.Error -> AppMessage.show(
            activity,
            if (result.errorCode == "error_code_invalid")
                activity.getString(R.string.spending_claim_invalid)
            else activity.errorMessage(result.errorCode)
        )
    }
}
