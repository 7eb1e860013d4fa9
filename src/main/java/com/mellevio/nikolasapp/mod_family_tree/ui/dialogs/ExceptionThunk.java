/*
 * Captures an Exception and a selector; invoke later passes the exception to one of two static
 * helpers and returns its result, with selector 0 choosing the tree-creation helper and any other
 * value the import helper.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import functions.Function0;

// Thunk that wraps an operation with an exception parameter
public final class ExceptionThunk implements Function0 {
    public final int selector;
    public final Exception error;

    public ExceptionThunk(int selector, Exception error) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.describeDeleteFailure(error);
            default:
                return ImportDialogComposeKt$ImportDialog$4$1$3$4$1$3.exceptionMessage(error);
        }
    }
}
