/*
 * Holds two untyped values and passes both, each cast according to the case, to one of four
 * helpers. The helpers build a bookmark overview from a success and a set, a duplicate-tree abort
 * from two strings, an avatar-transfer failure from a person and an exception, or an
 * incomplete-import delete failure.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.activity;

import com.mellevio.nikolasapp.mod_core.model.IncompleteTreeInfo;
import com.mellevio.nikolasapp.mod_core.util.Result;
import com.mellevio.nikolasapp.mod_family_tree.model.Person;

import he.a_2;

import java.util.Set;

public final class PairArgSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final Object first;
    /**
     * Always passed as the helper's second argument; in case 1 both values are String, so swapping
     * first and second compiles and runs but changes the message.
     */
    public final Object second;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return FamilyTreeActivity$setupTreeSelectionView$4.describeBookmarkOverview((Result.Success) this.first, (Set) this.second);
            case 1:
                return FamilyTreeImportPreviewHelper$saveImportToDatabase$2.duplicateTreeAbortMessage((String) this.first, (String) this.second);
            case 2:
                return FamilyTreeImportPreviewHelper$transferImportCacheToDbCache$2.avatarTransferFailedMessage((Person) this.first, (Exception) this.second);
            default:
                return FamilyTreeSelectionHelper$cleanupIncompleteImports$2.formatDeleteFailure((IncompleteTreeInfo) this.first, (Result.Error) this.second);
        }
    }

    /**
     * The case number comes first, then the two values in the order the helpers take them.
     */
    public PairArgSupplier(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }
}
