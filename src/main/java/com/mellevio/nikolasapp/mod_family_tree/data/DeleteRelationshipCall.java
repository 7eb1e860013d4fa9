/*
 * Holds a v_2 argument and, on invoke, returns the deleteRelationship start message for kind 0 or
 * the done message for any other kind.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import ie.v_2;

import he.Function0;

public final class DeleteRelationshipCall implements Function0 {
    public final int kind;

    /**
     * Passed unchanged to both message builders.
     */
    public final v_2 argument;

    public DeleteRelationshipCall(int kind, v_2 argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService$deleteRelationship$2.startMessage(this.argument);
            default:
                return FamilyTreeDataService$deleteRelationship$2.doneMessage(this.argument);
        }
    }
}
