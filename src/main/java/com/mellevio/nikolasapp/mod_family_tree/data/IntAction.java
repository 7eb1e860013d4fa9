/*
 * Pairs one int with a case number, and invoke() passes that int to one of nineteen static string
 * builders spread over repository and service classes, returning the builder's String. The stored
 * fields never change, so repeated invoke() calls run the same builder with the same argument.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import kotlin.jvm.functions.Function0;

// Shared supplier for several lambdas; caseIndex picks which one runs.
public final class IntAction implements Function0 {
    public final int caseIndex;
    /**
     * Passed unchanged to whichever builder the case picks, and its meaning depends on that
     * builder, not on this class.
     */
    public final int id;

    @Override
    public final Object invoke() {
        // Cases 0 through 17 map one-to-one to builders, while 18 and any other unmatched value,
        // negatives included, reach the default refresh builder. For example, caseIndex 9 calls
        // the no-trees builder with id.
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeDBaseRepository$restorePerson$2.restoringPersonMessage(this.id);
            case 1:
                return FamilyTreeDBaseRepository$restoreTree$2.restoringTreeMessage(this.id);
            case 2:
                return FamilyTreeDBaseRepository$softDeletePerson$2.softDeletingPersonMessage(this.id);
            case 3:
                return FamilyTreeDBaseRepository$updateExternalId$2.updatingExternalIdMessage(this.id);
            case 4:
                return FamilyTreeDataService$clearFocusedPerson$2.describeClearFocusedPersonCall(this.id);
            case 5:
                return FamilyTreeDataService$clearFocusedPerson$2.describeClearingFocusedPerson(this.id);
            case 6:
                return FamilyTreeDataService$clearFocusedPerson$2.describeFocusClearedForTree(this.id);
            case 7:
                return FamilyTreeDataService$deleteRelationship$2.describeDeleteRelationshipStart(this.id);
            case 8:
                return FamilyTreeDataService$deleteRelationship$2.describeRelationshipDeleted(this.id);
            case 9:
                return FamilyTreeDataService$getCurrentTree$2.noTreesAvailableMessage(this.id);
            case 10:
                return FamilyTreeDataService$getCurrentTree$2.loadingSavedActiveTreeMessage(this.id);
            case 11:
                return FamilyTreeDataService$getCurrentTree$2.noSavedActiveTreeMessage(this.id);
            case 12:
                return FamilyTreeDataService$getCurrentTree$2.deviceUserIdMessage(this.id);
            case 13:
                return FamilyTreeDataService$getCurrentTree$2.forUserMessage(this.id);
            case 14:
                return FamilyTreeDataService$getCurrentTree$2.loadingTreesMessage(this.id);
            case 15:
                return FamilyTreeDataService$getIdentityDefaults$4.noIdentityDefaultsMessage(this.id);
            case 16:
                return FamilyTreeDataService$getTreeById$2.getTreeByIdLogMessage(this.id);
            case 17:
                return FamilyTreeDataService$loadPersonsForTree$2.loadPersonsForTreeLogMessage(this.id);
            default:
                return FamilyTreeDataService$refreshDeathEventsInBackground$1.refreshStartedMessage(this.id);
        }
    }

    /**
     * Both parameters are int, so swapping id and caseIndex compiles without complaint:
     * IntAction(5, 2) calls the soft-delete builder with 5, while IntAction(2, 5) calls the
     * clearing-focus builder with 2.
     */
    public IntAction(int id, int caseIndex) {
        this.caseIndex = caseIndex;
        this.id = id;
    }
}
