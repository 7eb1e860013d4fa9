/*
 * Captures one string and a selector; invoke later passes the string to an export helper and
 * returns that helper's result, with selector 0 choosing the failure message and any other value
 * the success message.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import functions.Function0;

// Thunk that wraps an operation with string parameter
public final class StringArgThunk implements Function0 {
    public final int selector;
    public final String text;

    public StringArgThunk(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return ExportDialogComposeKt$ExportDialog$createDocumentLauncher$1$1$2.exportFailureMessage(text);
            default:
                return ExportDialogComposeKt$ExportDialog$createDocumentLauncher$1$1$2.exportSuccessMessage(text);
        }
    }
}
