/*
 * Builds a message about one FamilyTreeInfo on invoke, choosing among fourteen helpers by case
 * number. Cases 0 to 7 come from cache initialisation, 8 from save-as, 9 to 11 from tree selection
 * (new tree found, trash, overview), and 12 and the default from the tree-avatar update.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo;

import he.a_2;

public final class FamilyTreeInfoSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Passed unchanged to every branch; the reference is fixed at construction.
     */
    public final FamilyTreeInfo info;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.treeNameMessage(this.info);
            case 1:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.creatorIdMessage(this.info);
            case 2:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.missingActiveTreeWarning(this.info);
            case 3:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.treeDetailMessage(this.info);
            case 4:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.currentTreeMessage(this.info);
            case 5:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.savedActiveTreeMessage(this.info);
            case 6:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.oldestTreeMessage(this.info);
            case 7:
                return FamilyTreeDataLoadingHelper$initializeCacheFromDatabase$2.selectedTreeMessage(this.info);
            case 8:
                return FamilyTreeDocumentHelper$performSaveAs$1$2.treeInfoMessage(this.info);
            case 9:
                return FamilyTreeSelectionHelper$handleTreeCreated$1.newTreeFoundMessage(this.info);
            case 10:
                return FamilyTreeSelectionHelper$performDeleteTree$1.buildTrashMessage(this.info);
            case 11:
                return FamilyTreeSelectionHelper$showTreeSelectionOverview$2.describeTreeInfo(this.info);
            case 12:
                return FamilyTreeUIHelper$updateTreeAvatar$2$1.treeAvatarLoadedMessage(this.info);
            // Index 13 and any unlisted index return the no-avatar message, so an out-of-range
            // case number still yields that text.
            default:
                return FamilyTreeUIHelper$updateTreeAvatar$2$1.noTreeAvatarMessage(this.info);
        }
    }

    /**
     * The case number comes before the info here; because int and FamilyTreeInfo differ, a swapped
     * call does not compile.
     */
    public FamilyTreeInfoSupplier(int caseIndex, FamilyTreeInfo familyTreeInfo) {
        this.caseIndex = caseIndex;
        this.info = familyTreeInfo;
    }
}
