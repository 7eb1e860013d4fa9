/*
 * Orders Relationship objects by ascending id using compareValues.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit

import com.mellevio.nikolasapp.mod_family_tree.model.Relationship

class RelationshipIdComparator<T> : java.util.Comparator<T> {
    override fun compare(first: T, second: T): Int {
        // Both arguments must be Relationship instances, or the cast throws ClassCastException.
        val firstRelationship = first as Relationship
        val secondRelationship = second as Relationship
        return compareValues(firstRelationship.id, secondRelationship.id)
    }
}
