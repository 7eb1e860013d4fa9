/*
 * Collects install results and bumps the refresh key once for each Succeeded result, so the list
 * reloads after an install.
 */
package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver

private class RefreshOnSuccessCollector(
    private val refreshKey: MutableState<Int>,
) : kotlinx.coroutines.flow.FlowCollector<PremiumInstallReceiver.Result> {
    override suspend fun emit(result: PremiumInstallReceiver.Result) {
        // Failed results are ignored, so the list is not reloaded after a failed install.
        if (result is PremiumInstallReceiver.Result.Succeeded) {
            refreshKey.value = refreshKey.value + 1   // nur bei echter Installation
        }
    }
}
