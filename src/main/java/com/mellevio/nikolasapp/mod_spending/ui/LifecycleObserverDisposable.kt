/*
 * Wraps a lifecycle observer as a Compose disposable-effect result, so disposing the effect
 * removes that observer from the owner's lifecycle.
 */
package com.mellevio.nikolasapp.mod_spending.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
