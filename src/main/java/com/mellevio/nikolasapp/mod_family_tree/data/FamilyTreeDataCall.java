/*
 * Carries only a kind and, on invoke, returns a FamilyTreeDataService message that takes no
 * argument. Kind 0 gives the deleteRelationship failure, kinds 1 to 3 give the start, no-tree and
 * done steps of getCurrentTree, and any other value gives the start of
 * refreshDeathEventsInBackground.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import he.Function0;

public final class FamilyTreeDataCall implements Function0 {
    public final int kind;

    public FamilyTreeDataCall(int kind) {
        this.kind = kind;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService$deleteRelationship$2.failureMessage();
            case 1:
                return FamilyTreeDataService$getCurrentTree$2.startMessage();
            case 2:
                return FamilyTreeDataService$getCurrentTree$2.noTreeMessage();
            case 3:
                return FamilyTreeDataService$getCurrentTree$2.doneMessage();
            default:
                return FamilyTreeDataService$refreshDeathEventsInBackground$1.startMessage();
        }
    }
}
