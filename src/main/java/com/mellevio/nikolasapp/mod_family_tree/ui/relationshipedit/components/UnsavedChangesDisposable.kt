package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.components

import androidx.compose.runtime.DisposableEffectResult

/**
 * DisposableEffectResult that reports no unsaved changes on dispose.
 */
class UnsavedChangesDisposable(
    private val onUnsavedChangesChanged: (Boolean) -> Unit
) : DisposableEffectResult {
    /**
     * Clears the unsaved-changes report when the effect leaves composition.
     */
    override fun dispose() {
        onUnsavedChangesChanged(false)
    }
}
