/*
 * Asks CoreDataAdapter for either a premium transfer or a premium install, chosen by kind, and
 * stores the returned data in the matching Compose state. Errors only show a message and leave
 * both states unchanged.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.AppMessage
import com.mellevio.nikolasapp.mod_core.util.Result
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

internal suspend fun transferOrInstallRequest(
    kind: String,
    coreDataAdapter: CoreDataAdapter,
    note: String,
    context: Context,
    transferCodeState: MutableState<String?>,
    installUrlState: MutableState<String?>
) {
    // Any kind other than exactly "transfer", including an empty or differently cased string,
    // takes the install path.
    val isTransfer = kind == "transfer"
    when (val result = if (isTransfer) coreDataAdapter.makePremiumTransfer(note) else coreDataAdapter.makePremiumInstall(note)) {
        is Result.Success -> if (isTransfer) transferCodeState.value = result.data else installUrlState.value = result.data
        is Result.Error -> AppMessage.show(context, transferErrorText(context, result.errorCode))
    }
}
