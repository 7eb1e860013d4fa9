/*
 * One-argument callback that binds a fragment and a file. When invoked with a Boolean result, it
 * hands all three to the save handler of either the app-icon or the portrait dialog. The selector
 * fixes which handler runs and which fragment class is expected.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import java.io.File;

import he.Function1;

public final /* synthetic */ class FileSaveCallback implements Function1 {
    public final /* synthetic */ int selector;
    /**
     * Held as the common fragment type and downcast in invoke(), so the selector must match the
     * concrete class or the cast throws.
     */
    public final /* synthetic */ androidx.fragment.app.i_2 fragment;
    public final /* synthetic */ File file;

    public /* synthetic */ FileSaveCallback(androidx.fragment.app.i_2 fragment, File file, int i) {
        this.selector = i;
        this.fragment = fragment;
        this.file = file;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0: {
                AppIconConfigDialogFragment appIconFragment = (AppIconConfigDialogFragment) this.fragment;
                // The argument is cast and unboxed, so a null or non-Boolean value throws before
                // the handler is reached.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AppIconConfigDialogFragment$saveChanges$1.handleSavedIcon(appIconFragment, this.file, booleanValue);
            }
            default: {
                PortraitConfigDialogFragment portraitFragment = (PortraitConfigDialogFragment) this.fragment;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return PortraitConfigDialogFragment$saveChanges$1.onPortraitSaved(portraitFragment, this.file, booleanValue);
            }
        }
    }
}
