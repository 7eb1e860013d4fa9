/*
 * Compares two Relationship values by id, ascending, through an Any? signature.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

class RelationshipIdComparator2<T> : Comparator<Any?> {
    /**
     * Each argument must be a non-null Relationship, or the cast throws.
     */
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as Relationship).id, (b as Relationship).id)
}
