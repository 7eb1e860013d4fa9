/*
 * Fills the picker state with pairs of a nullable key and a display label taken from AppLanguage.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_core.util.language.AppLanguage
import com.mellevio.nikolasapp.mod_core.util.language.forTreeLanguagePicker

internal suspend fun loadAvailableLanguages(
    context: Context,
    availableLanguages: MutableState<List<Pair<String?, String>>>
) {
    debug.log(2) { "Loading available languages" }
    try {
        val languages = AppLanguage.forTreeLanguagePicker(context)
        availableLanguages.value = languages
        debug.log(2) { "Available languages loaded: ${languages.size}" }
    } catch (e: Exception) {
        debug.error("Error loading languages", e)
        // Fallback to a single "Default" option on complete failure
        availableLanguages.value = listOf(
            null to context.getString(R.string.family_tree_language_default)
        )
    }
}
