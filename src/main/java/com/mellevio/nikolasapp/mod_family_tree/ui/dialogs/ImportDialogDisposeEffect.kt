/*
 * Disposal result that logs the import dialog's closing message at level 2 when its
 * DisposableEffect is disposed.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import androidx.compose.runtime.DisposableEffectResult
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger

internal class ImportDialogDisposeEffect(
    private val debugLogger: DebugLogger,
) : DisposableEffectResult {
    override fun dispose() {
        debugLogger.log(2) { ImportDialogClosedMessage() }
    }
}
