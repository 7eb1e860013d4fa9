/*
 * Orders relationships by ascending id through compareValues; allRelationshipsLoad uses it to sort
 * the fetched list.
 */
package com.mellevio.nikolasapp.mod_family_tree.data

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

// === HELPERS ==============================================================

internal class RelationshipIdComparator : Comparator<Relationship> {
    override fun compare(o1: Relationship, o2: Relationship): Int = compareValues(
            o1.id,
            o2.id
    )
}
