/*
 * Stores the premium-install block flag for one order and target user through the repository, then
 * bumps a Compose counter so the list reloads.
 */
package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import com.mellevio.nikolasapp.mod_core.util.data.CoreDataAdapter

/**
 * Setzt den Sperr-Schalter für die Premium-Installation (nur mit bekannter
 * Geräte-ID) inkl. Neuladen der Liste.
 */
internal suspend fun applyPremiumInstallBlock(
    coreDataAdapter: CoreDataAdapter,
    coreRepo: CoreDBaseRepository,
    orderRef: String,
    targetUserId: Int,
    blocked: Boolean,
    refreshKey: MutableState<Int>,
) {
    val deviceId = coreDataAdapter.getDeviceId()
    // With an empty device ID nothing is stored and the refresh key is left alone, so the call
    // does nothing and reports nothing.
    if (deviceId.isNotEmpty()) {
        coreRepo.setPremiumInstallBlocked(orderRef, deviceId, targetUserId, blocked)
        // Incrementing the key, for example from 3 to 4, gives it a new value, which is the signal
        // for the list to reload.
        refreshKey.value = refreshKey.value + 1
    }
}
