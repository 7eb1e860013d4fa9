/*
 * Holds one string and, on invoke, passes it to a message builder chosen by kind. Most kinds go to
 * the valueMessage of an external-id operation, while kinds 1 and 2 build checkForDuplicateTree's
 * search and no-match messages instead.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import he.Function0;

public final class ExternalIdStringCall implements Function0 {
    public final int kind;

    public final String argument;

    /**
     * The string comes first and the kind second.
     */
    public ExternalIdStringCall(String str, int kind) {
        this.kind = kind;
        this.argument = str;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDBaseRepository$addExternalId$2.valueMessage(this.argument);
            case 1:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.searchMessage(this.argument);
            case 2:
                return FamilyTreeDBaseRepository$checkForDuplicateTree$4.noMatchMessage(this.argument);
            case 3:
                return FamilyTreeDBaseRepository$deleteExternalId$2.valueMessage(this.argument);
            case 4:
                return FamilyTreeDBaseRepository$getExternalIdById$2.valueMessage(this.argument);
            case 5:
                return FamilyTreeDBaseRepository$getExternalIds$2.valueMessage(this.argument);
            // Kind 6, and any value outside 0–5, reaches the updateExternalId branch.
            default:
                return FamilyTreeDBaseRepository$updateExternalId$2.valueMessage(this.argument);
        }
    }
}
