/*
 * Keeps an exception and, on invoke, returns the error message of the repository operation chosen
 * by kind: 0 addExternalId, 1 checkForDuplicateTree, 2 deleteExternalId, 3 getExternalIdById, 4
 * getExternalIds, and any other value updateExternalId.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import he.Function0;

public final class ExceptionMapper implements Function0 {
    public final int kind;

    public final Exception argument;

    public ExceptionMapper(int kind, Exception exc) {
        this.kind = kind;
        this.argument = exc;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$addExternalId$2.errorMessage(this.argument);
            case 1:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.errorMessage(this.argument);
            case 2:
                return FamilyTreeDBaseRepository$deleteExternalId$2.errorMessage(this.argument);
            case 3:
                return FamilyTreeDBaseRepository$getExternalIdById$2.errorMessage(this.argument);
            case 4:
                return FamilyTreeDBaseRepository$getExternalIds$2.errorMessage(this.argument);
            // Kind 5 arrives here, and so does any negative or larger kind.
            default:
                return FamilyTreeDBaseRepository$updateExternalId$2.errorMessage(this.argument);
        }
    }
}
