package com.mellevio.nikolasapp.mod_core.base

import androidx.lifecycle.lifecycleScope
import com.mellevio.nikolasapp.mod_core.util.data.CoreDBaseRepository
import kotlinx.coroutines.launch

/**
 * Meldet dem Server die Freigabe der Premium-Installation fuer dieses Geraet.
 */
internal fun MainActivity.releasePremiumAppFlow(
    orderRef: String,
    appName: String,
    deviceId: String,
) {
    // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed first.
    lifecycleScope.launch {
        CoreDBaseRepository.getInstance(this@releasePremiumAppFlow).releasePremiumInstall(orderRef, deviceId)
    }
}
