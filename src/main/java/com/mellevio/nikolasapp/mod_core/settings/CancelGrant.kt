/*
 * Cancels a premium grant, identified by order reference and kind, through the data adapter, then
 * either triggers a list reload or shows the error.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Hebt eine Freigabe auf und lädt die Liste neu.
 */
internal suspend fun cancelGrant(
    coreDataAdapter: CoreDataAdapter,
    orderRef: String,
    kind: String,
    context: Context,
    refreshKey: MutableState<Int>,
) {
    // Only a success changes the refresh key; on an error the list state stays as it was, and the
    // error code goes to ErrorUtils for display.
    when (val r = coreDataAdapter.cancelPremiumGrant(orderRef, kind)) {
        is Result.Success -> refreshKey.value = refreshKey.value + 1
        is Result.Error   -> ErrorUtils.showError(context, r.errorCode)
    }
}
