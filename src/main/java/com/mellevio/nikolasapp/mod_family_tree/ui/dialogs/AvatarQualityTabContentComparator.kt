package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

import java.util.Comparator

/**
 * A simple implementation of [Comparator] that compares two character sequences ("Strings").
 */
class AvatarQualityTabContentComparator : Comparator<Any?> {
    /**
     * A null or non-String argument makes the cast throw.
     */
    override fun compare(a: Any?, r: Any?): Int = compareValues(a as String, r as String)
}
