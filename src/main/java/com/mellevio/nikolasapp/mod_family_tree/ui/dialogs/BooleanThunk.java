/*
 * Defers a call that takes one boolean until invoke runs: the selector fixed at construction picks
 * which of three static message helpers receives flag, and invoke returns whatever that helper
 * returns.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import functions.Function0;

// Thunk that wraps an operation with one parameter
public final class BooleanThunk implements Function0 {
    public final int selector;
    public final boolean flag;

    public BooleanThunk(boolean flag, int selector) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch(selector) {
            case 0:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$1.groupAvatarSaveMessage(flag);
            case 1:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$3.avatarSaveMessage(flag);
            // Any selector other than 0 or 1 lands here, including negative values.
            default:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.describeAvatarSave(flag);
        }
    }
}
