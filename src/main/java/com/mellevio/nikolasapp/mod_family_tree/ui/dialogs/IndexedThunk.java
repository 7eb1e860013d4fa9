/*
 * Holds nothing but a selector, so one class can stand for nine different no-argument static
 * message helpers spread over several dialog classes; invoke switches on the selector and returns
 * the chosen helper's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import functions.Function0;

// Thunk that wraps a no-argument operation, chosen by selector
public final class IndexedThunk implements Function0 {
    public final int selector;

    /**
     * The selector is not range-checked: values 0 to 7 map to their own cases, and everything
     * else, including negative numbers, falls through to the last helper.
     */
    public IndexedThunk(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$5$1.loadingLanguagesMessage();
            case 1:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$3.avatarDeletedMessage();
            case 2:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.borderLineStart();
            case 3:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.borderLineEnd();
            case 4:
                return AddFamilyTreeDialogComposeKt$updateExistingFamilyTree$1.updateLogMessage();
            case 5:
                return ImportDialogComposeKt$ImportDialog$4$1$3$4$1$3.parseSuccessMessage();
            case 6:
                return ImportDialogComposeKt$ImportDialog$4$1$3$4$1$3.noDuplicateMessage();
            case 7:
                return PersonBookmarksOverlay$show$3$1$1$1$1.loadErrorMessage();
            // Reached by selector 8 or by any value outside 0 to 7.
            default:
                return PersonSearchDialogKt$PersonSearchDialog$1$1.searchLogMessage();
        }
    }
}
