/*
 * Holds a person id, a date and a case number, and on invoke() passes the id and date together to
 * either an active-relationship search builder or a person-display builder, returning its String.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class PersonDateAction implements Function0 {
    public final int caseIndex;
    public final int personId;
    public final LocalDate date;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                int relationshipPersonId = this.personId;
                LocalDate relationshipDate = this.date;
                String relationshipMessage = FamilyTreeDBaseRepository$getActiveRelationship$2.searchActiveRelationshipMessage(relationshipPersonId, relationshipDate);
                return relationshipMessage;
            
            default:
                int displayPersonId = this.personId;
                LocalDate displayDate = this.date;
                String displayMessage = FamilyTreeDBaseRepository$getPersonDisplay$2.personDisplayMessage(displayPersonId, displayDate);
                return displayMessage;
            
        }
    }

    /**
     * Unlike the field order, the case number is the last parameter. caseIndex 0 picks the
     * relationship search, and any other value picks the display builder, with the date passed on
     * as given, even when it is null.
     */
    public PersonDateAction(int personId, LocalDate date, int caseIndex) {
        this.caseIndex = caseIndex;
        this.personId = personId;
        this.date = date;
    }
}
