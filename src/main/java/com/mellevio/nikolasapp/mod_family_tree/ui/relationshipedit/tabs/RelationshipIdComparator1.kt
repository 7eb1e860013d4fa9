/*
 * Orders Relationship items by ascending id behind an Any?-typed comparator.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.relationshipedit.tabs

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

class RelationshipIdComparator1<T> : Comparator<Any?> {
    /**
     * A null or non-Relationship argument makes the cast throw.
     */
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as Relationship).id, (b as Relationship).id)
}
