package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs

// Orders entries by their count, highest first
class UnsupportedTagsCountComparator2<T> : Comparator<Map.Entry<T, Int>> {
    override fun compare(a: Map.Entry<T, Int>, b: Map.Entry<T, Int>): Int {
        // Swapped arguments give descending order. compareTo cannot overflow the way subtraction
        // could.
        return b.value.compareTo(a.value)
    }
}
