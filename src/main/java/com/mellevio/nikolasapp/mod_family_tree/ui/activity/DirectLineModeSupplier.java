/*
 * Captures a DirectLineMode and the FamilyTreeActivity and returns describeFocusCheck for case 0
 * or describeNoReload for any other case, both from
 * FamilyTreeActivity$setupFocusPersistenceEarly$4$3.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.util.tree.TreeFilterHelper;

import he.a_2;

public final class DirectLineModeSupplier implements a_2 {
    /**
     * Used by both branches together with mode; each helper receives the mode first and the
     * activity second.
     */
    public final FamilyTreeActivity activity;
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final TreeFilterHelper.DirectLineMode mode;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeFocusCheck(this.mode, this.activity);
            default:
                return FamilyTreeActivity$setupFocusPersistenceEarly$4$3.describeNoReload(this.mode, this.activity);
        }
    }

    /**
     * Mode precedes activity here, matching the order both helpers take them in.
     */
    public DirectLineModeSupplier(TreeFilterHelper.DirectLineMode directLineMode, FamilyTreeActivity familyTreeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.mode = directLineMode;
        this.activity = familyTreeActivity;
    }
}
