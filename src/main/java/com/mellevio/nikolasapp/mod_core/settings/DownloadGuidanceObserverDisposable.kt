/*
 * Ends a lifecycle subscription when a Compose DisposableEffect leaves composition or restarts.
 */
package com.mellevio.nikolasapp.mod_core.settings

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DownloadGuidanceObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        // Removes the exact instance that was passed in, so the caller must pass the observer it
        // registered.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }

}
