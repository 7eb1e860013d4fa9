/*
 * Binds a File and a selector into a one-argument callback: invoke unboxes its argument as a
 * Boolean and hands file plus that flag to one of three static avatar-file helpers, then returns
 * the helper's result.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import java.io.File;

import functions.Function1;

// Callback that wraps an operation with file and boolean parameter
public final class FileBooleanCallback implements Function1 {
    public final int selector;
    public final File file;

    public FileBooleanCallback(File file, int selector) {
        this.selector = selector;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(selector) {
            case 0:
                // The argument must be a non-null Boolean; a null throws NullPointerException on
                // unboxing, and any other type throws ClassCastException.
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$1.deleteAvatarFile(file, ((Boolean) obj).booleanValue());
            case 1:
                return AddFamilyTreeDialogComposeKt$AddFamilyTreeDialogCompose$handleSave$3.deleteTempAvatar(file, ((Boolean) obj).booleanValue());
            default:
                return AddFamilyTreeDialogComposeKt$createNewFamilyTree$1.deleteTempAvatar(file, ((Boolean) obj).booleanValue());
        }
    }
}
