/*
 * Captures one int value and a selector; invoke later passes value to one of three static message
 * helpers and returns that helper's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import functions.Function0;

// Thunk that wraps an operation with an int parameter
public final class IntPairThunk implements Function0 {
    public final int selector;
    public final int value;

    /**
     * Value comes first and selector second, the reverse of the field order, so new
     * IntPairThunk(5, 1) routes 5 to the selector-1 helper.
     */
    public IntPairThunk(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$1.groupCreatedMessage(value);
            case 1:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$3.groupUpdatedMessage(value);
            default:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.describeTreeCreated(value);
        }
    }
}
