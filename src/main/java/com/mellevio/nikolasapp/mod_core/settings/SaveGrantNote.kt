package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.ErrorUtils
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Hinterlegt den Grant-Notizzettel und lädt die Liste neu; Fehler werden
 * angezeigt.
 */
internal suspend fun saveGrantNote(
    coreDataAdapter: CoreDataAdapter,
    orderRef: String,
    kind: String,
    note: String,
    context: Context,
    refreshKey: MutableState<Int>,
) {
    // The key is bumped only on success; on error the code is shown and the list is not reloaded.
    when (val r = coreDataAdapter.setPremiumGrantNote(orderRef, kind, note)) {
        is Result.Success -> refreshKey.value = refreshKey.value + 1
        is Result.Error   -> ErrorUtils.showError(context, r.errorCode)
    }
}
