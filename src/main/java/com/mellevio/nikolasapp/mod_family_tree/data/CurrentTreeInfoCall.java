/*
 * Delays building a getCurrentTree message about a FamilyTreeInfo until invoke runs. Kind 0 gives
 * treeMessage, and any other kind, not just 1, gives loadedTreeMessage.
 */
package com.mellevio.nikolasapp.mod_family_tree.data;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

import he.Function0;

public final class CurrentTreeInfoCall implements Function0 {

    public final FamilyTreeInfo argument;

    /**
     * Set by the caller; only 0 is told apart from every other value.
     */
    public final int kind;

    public CurrentTreeInfoCall(int kind, FamilyTreeInfo familyTreeInfo) {
        this.kind = kind;
        this.argument = familyTreeInfo;
    }

    @Override // he.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FamilyTreeDataService$getCurrentTree$2.treeMessage(this.argument);
            default:
                return FamilyTreeDataService$getCurrentTree$2.loadedTreeMessage(this.argument);
        }
    }
}
