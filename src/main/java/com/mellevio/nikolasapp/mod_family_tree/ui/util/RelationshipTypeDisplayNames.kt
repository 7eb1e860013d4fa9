/*
 * Maps each RelationshipType to a string resource id, giving one label for the relationship and
 * one for its ended form. Neither when has an else branch, so any new type has to be added to both
 * mappings before the code compiles.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util

import androidx.annotation.StringRes
import com.mellevio.nikolasapp.R
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType

/**
 * String resource ids for the labels of relationship types.
 */

/** Label for a relationship of this type. */
@StringRes
fun RelationshipType.getDisplayStringRes(): Int = when (this) {
    RelationshipType.MARRIAGE -> R.string.relationship_marriage
    RelationshipType.ENGAGEMENT -> R.string.relationship_engagement
    RelationshipType.PARTNERSHIP -> R.string.relationship_partnership
    RelationshipType.OTHER -> R.string.relationship_other
    RelationshipType.DIVORCED -> R.string.relationship_divorced
    RelationshipType.ENGAGEMENT_ANNULLED -> R.string.relationship_engagement_annulled
    RelationshipType.PARTNERSHIP_ENDED -> R.string.relationship_partnership_ended
}

/** Label for an ended relationship of this type. */
@StringRes
fun RelationshipType.getEndLabelStringRes(): Int = when (this) {
    // Ongoing and ended types share one label, so MARRIAGE and DIVORCED both give
    // relationship_divorced.
    RelationshipType.MARRIAGE, RelationshipType.DIVORCED -> R.string.relationship_divorced
    RelationshipType.ENGAGEMENT, RelationshipType.ENGAGEMENT_ANNULLED -> R.string.relationship_engagement_annulled
    RelationshipType.PARTNERSHIP, RelationshipType.PARTNERSHIP_ENDED -> R.string.relationship_partnership_ended
    // OTHER has no ended counterpart, so it falls back to the general relationship_ended, which
    // getDisplayStringRes never returns.
    RelationshipType.OTHER -> R.string.relationship_ended
}
