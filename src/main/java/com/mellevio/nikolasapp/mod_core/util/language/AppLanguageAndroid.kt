/*
 * Builds tree language picker choices as (resource tag, display name) pairs.
 */
package com.mellevio.nikolasapp.mod_core.util.language

import android.content.Context
import com.mellevio.nikolasapp.R

fun AppLanguage.Companion.forTreeLanguagePicker(
    context: Context,
    includeFollowApp: Boolean = true,
): List<Pair<String?, String>> = buildList {
    if (includeFollowApp) {
        // The optional first entry has a null tag and a localized label.
        add(Pair(
            first = null,
            second = context.getString(R.string.family_tree_language_default),
        ))
    }
    // Then one entry per language, in enum declaration order.
    AppLanguage.entries.forEach { language ->
        add(
            Pair(
                first = language.androidResTag,
                second = language.displayName,
            )
        )
    }
}
