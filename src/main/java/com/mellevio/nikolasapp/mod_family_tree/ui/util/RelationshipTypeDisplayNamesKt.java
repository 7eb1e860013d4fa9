/*
 * Maps each relationship type to an Android string resource id: one function gives the label for
 * the type itself, the other gives the label shown once that relationship has ended. Both reject a
 * null receiver first, and both throw a_2 for any value outside the listed cases.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.util;

import com.mellevio.nikolasapp.R$string;
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;

import df.a_2;

import ie.Intrinsics;

/**
 * String resource ids for the labels of relationship types.
 */
public abstract class RelationshipTypeDisplayNamesKt {

    /** Label for a relationship of this type. */
    public static final int getDisplayStringRes(RelationshipType receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return switch (receiver) {
            case MARRIAGE -> R$string.relationship_marriage;
            case ENGAGEMENT -> R$string.relationship_engagement;
            case PARTNERSHIP -> R$string.relationship_partnership;
            case OTHER -> R$string.relationship_other;
            case DIVORCED -> R$string.relationship_divorced;
            case ENGAGEMENT_ANNULLED -> R$string.relationship_engagement_annulled;
            case PARTNERSHIP_ENDED -> R$string.relationship_partnership_ended;
            default -> throw new a_2(0);
        };
    }

    /** Label for an ended relationship of this type. */
    public static final int getEndLabelStringRes(RelationshipType receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        return switch (receiver) {
            // An active type and its already-ended form share one end label, so MARRIAGE and
            // DIVORCED both give relationship_divorced. OTHER has no ended form of its own and
            // falls back to the generic relationship_ended.
            case MARRIAGE, DIVORCED -> R$string.relationship_divorced;
            case ENGAGEMENT, ENGAGEMENT_ANNULLED -> R$string.relationship_engagement_annulled;
            case PARTNERSHIP, PARTNERSHIP_ENDED -> R$string.relationship_partnership_ended;
            case OTHER -> R$string.relationship_ended;
            default -> throw new a_2(0);
        };
    }
}
