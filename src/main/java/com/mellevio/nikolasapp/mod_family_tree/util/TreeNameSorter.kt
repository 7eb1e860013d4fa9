package com.mellevio.nikolasapp.mod_family_tree.util

import java.text.Collator
import java.util.Locale

/**
 * Orders tree names alphabetically by Serbian rules (č, ć, dž, đ, lj, nj, š, ž in their places),
 * ignoring case.
 */
object TreeNameSorter {
    private val collator: Collator = Collator.getInstance(Locale.forLanguageTag("sr-Latn")).apply {
        strength = Collator.SECONDARY
    }

    val COMPARATOR: Comparator<String> = Comparator { a, b -> collator.compare(a, b) }
}
