package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.runtime.DisposableEffectResult

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

/**
 * 🔹 Log jedes Mal beim Dispose, wenn der Dialog verlassen wird.
 */
class LogOnDispose(private val debugLogger: DebugLogger) : DisposableEffectResult {

    /**
     * Compose calls this when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        debugLogger.log(2, exportDialogClosedMessage)
    }
}
