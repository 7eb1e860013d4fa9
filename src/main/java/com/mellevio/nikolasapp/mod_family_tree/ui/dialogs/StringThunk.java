/*
 * Holds a number and two strings for one of two static description helpers; which one invoke calls
 * is fixed by the constructor used, because each constructor hard-codes its selector.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import functions.Function0;

// Thunk that wraps an operation with a number and two texts
public final class StringThunk implements Function0 {
    public final int selector;
    public final int number;
    public final String text;
    public final String suffix;

    /**
     * Parameter order alone picks the constructor: (String, int, String) sets selector 0 for
     * describeCreateStart, and (int, String, String) sets selector 1 for describeUpdateStart.
     */
    public StringThunk(String text, int number, String suffix) {
        this.selector = 0;  // Explicit assignment to 0
        this.text = text;
        this.number = number;
        this.suffix = suffix;
    }

    public StringThunk(int number, String text, String suffix) {
        this.selector = 1;  // Explicit assignment to 1
        this.number = number;
        this.text = text;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.describeCreateStart(number, text, suffix);
            default:
                return AddFamilyTreeDialogComposeKt$updateExistingFamilyTree$1.describeUpdateStart(number, text, suffix);
        }
    }
}
