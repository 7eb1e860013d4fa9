/*
 * Builds a message from one Result.Success using one of five helpers: settings loaded, groups
 * reloaded, trees loaded, person created, or the loaded groups for the selection overview.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.util.Result;

import he.a_2;

public final class SuccessResultSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final Result.Success success;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$loadSettings$2.settingsLoadedMessage(this.success);
            case 1:
                return FamilyTreeSelectionHelper$handleGroupCreated$1.groupsReloadedMessage(this.success);
            case 2:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.treesLoadedMessage(this.success);
            case 3:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.personCreatedMessage(this.success);
            // Index 4 and any unlisted index describe the loaded groups.
            default:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeLoadedGroups(this.success);
        }
    }

    /**
     * The case number precedes the success value; because their types differ, a swapped call does
     * not compile.
     */
    public SuccessResultSupplier(int caseIndex, Result.Success success) {
        this.caseIndex = caseIndex;
        this.success = success;
    }
}
