package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result

/**
 * Erzeugt eine Freigabe für die gewählte Rolle und zeigt sie zusammen mit der Rollenbezeichnung an.
 */
internal suspend fun createGrantAndShow(
    activity: SpendingActivity,
    merchantId: Int,
    role: String,
    roleLabelRes: Int,
    shownGrant: MutableState<Pair<Any?, String>?>,
) {
    // On success the grant is shown with its role label; on error shownGrant keeps its previous
    // value and only a message appears.
    when (val result = activity.dataAdapter.createGrant(merchantId, role)) {
        is Result.Success -> shownGrant.value = Pair(result.data, activity.getString(roleLabelRes))
        is Result.Error -> AppMessage.show(activity, activity.errorMessage(result.errorCode))
    }
}
