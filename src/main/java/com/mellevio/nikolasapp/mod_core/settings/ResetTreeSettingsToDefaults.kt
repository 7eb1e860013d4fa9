/*
 * Runs three steps in order: it writes the defaults to storage, reads them back into the state
 * holder, and then logs and shows a confirmation.
 */
package com.mellevio.nikolasapp.mod_core.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData
import com.mellevio.nikolasapp.mod_core.settings.data.load
import com.mellevio.nikolasapp.mod_core.settings.data.resetToDefaults
import com.mellevio.nikolasapp.mod_core.util.AppMessage

/**
 * Setzt die gespeicherten TreeSettings auf die Default-Werte zurück, lädt
 * den Compose-State neu und meldet das dem Nutzer.
 */
internal suspend fun resetTreeSettingsToDefaults(
    context: Context,
    treeSettings: MutableState<FamTreeSettingsData>,
) {
    // If resetting or loading throws, the exception reaches the caller and no confirmation is
    // shown.
    FamTreeSettingsData.resetToDefaults(context)
    // The state is filled from a fresh load, so it holds exactly what storage now contains;
    // swapping this line with the reset would load the old values.
    treeSettings.value = FamTreeSettingsData.load(context)
    FamTreeSettingsLogger.debug.log(1) { "TreeSettings auf Defaults zurückgesetzt (FamTreeViewSettings.kt Werte)" }
    AppMessage.show(context, context.getString(R.string.tree_settings_reset))
}
