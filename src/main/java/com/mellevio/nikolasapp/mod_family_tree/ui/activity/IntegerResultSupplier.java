/*
 * Formats a message about one boxed Integer: the two focus-persistence descriptions for cases 0
 * and 1, and the refresh tree id message for any other case.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import he.a_2;

public final class IntegerResultSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Kept boxed and handed to the helpers as it is, so a null reaches them unchanged.
     */
    public final Integer integer;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeTreeId(this.integer);
            case 1:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeFocusClearForTree(this.integer);
            default:
                return FamilyTreeMemberHelper$performCompleteRefresh$2$1.refreshTreeIdMessage(this.integer);
        }
    }

    public IntegerResultSupplier(Integer integer, int caseIndex) {
        this.caseIndex = caseIndex;
        this.integer = integer;
    }
}
