package com.mellevio.nikolasapp.mod_family_tree.ui.util

import android.content.Context
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.PersonDisplay

/**
 * Extension functions for PersonDisplay to provide UI-specific functionality.
 */

/**
 * Builds "first (nickname) last" and skips blank parts. For example, first name "Ana",
 * nickname "Ani" and a blank last name give "Ana (Ani)".
 */
fun PersonDisplay.getFullDisplayName(context: Context): String {
    // A TBD placeholder always shows the placeholder text, even if name fields are set.
    if (isTbdPlaceholder) {
        return context.getString(R.string.tbd_placeholder)
    }
    val parts = ArrayList<String>()
    if (currentFirstName.isNotBlank()) {
        parts.add(currentFirstName)
    }
    // A null or whitespace-only nickname adds nothing, so no empty "()" appears.
    val nickname = currentNickname
    if (nickname != null && nickname.isNotBlank()) {
        parts.add("($nickname)")
    }
    if (currentLastName.isNotBlank()) {
        parts.add(currentLastName)
    }
    // The parts are joined with single spaces.
    if (parts.isNotEmpty()) {
        return parts.joinToString(" ")
    }
    // When first name, nickname and last name are all blank, the generic unknown-person text
    // is shown.
    return context.getString(R.string.unknown_person)
}
