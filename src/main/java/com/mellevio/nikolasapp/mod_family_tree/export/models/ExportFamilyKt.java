/*
 * Converts a relationship type into an integer export code: marriage 1, engagement 2, partnership
 * 3 and other 4.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models;

import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType;

import df.a_2;

public abstract class ExportFamilyKt {
    // Ended relationships share the code of the relationship they came from
    static final int toInt(RelationshipType relationshipType) {
        // Codes always fall between 1 and 4. Switching on a null type throws NullPointerException,
        // and any constant not listed here reaches the default throw.
        switch (relationshipType) {
            case MARRIAGE:
                return 1;
            case ENGAGEMENT:
                return 2;
            case PARTNERSHIP:
                return 3;
            case OTHER:
                return 4;
            case DIVORCED:
                return 1;
            case ENGAGEMENT_ANNULLED:
                return 2;
            case PARTNERSHIP_ENDED:
                return 3;
            default:
                throw new a_2(0);
        }
    }
}
