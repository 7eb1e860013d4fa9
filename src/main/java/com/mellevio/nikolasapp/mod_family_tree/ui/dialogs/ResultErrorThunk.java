/*
 * Captures a Result.Error and a selector so that a later no-argument invoke can pass the error to
 * one of two static message helpers and return that helper's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import com.mellevio.nikolasapp.mod_core.util.Result;

import functions.Function0;

// Thunk that wraps an operation with Result.Error parameter
public final class ResultErrorThunk implements Function0 {
    public final int selector;
    public final Result.Error error;

    /**
     * The error comes first and the selector second, the reverse of the field order.
     */
    public ResultErrorThunk(Result.Error error, int selector) {
        this.selector = selector;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return ImportDialogComposeKt$ImportDialog$4$1$3$4$1$3.duplicateCheckFailedMessage(error);
            default:
                return TreeHistoryOverlay$show$2$1$1$1$1.errorMessage(error);
        }
    }
}
