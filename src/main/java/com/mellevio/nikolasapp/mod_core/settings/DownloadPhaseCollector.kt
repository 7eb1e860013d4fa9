/*
 * Maps install results from PremiumInstallReceiver onto Compose state: success moves the phase to
 * INSTALLED, and failure stores the message and moves to INSTALL_FAILED.
 */
package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.premium.PremiumInstallReceiver

private class DownloadPhaseCollector(
    private val phase: MutableState<Phase>,
    private val failureText: MutableState<String>,
) : kotlinx.coroutines.flow.FlowCollector<PremiumInstallReceiver.Result> {
    override suspend fun emit(result: PremiumInstallReceiver.Result) {
        when (result) {
            is PremiumInstallReceiver.Result.Succeeded -> phase.value = Phase.INSTALLED
            is PremiumInstallReceiver.Result.Failed    -> {
                // Each failure overwrites the previous failure's text, while a success leaves any
                // old text in place.
                failureText.value = result.message
                phase.value = Phase.INSTALL_FAILED
            }
        }
    }
}
