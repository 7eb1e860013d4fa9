/*
 * Wraps a boolean and a selector as a no-argument function whose invoke() forwards the boolean to
 * one of two AppIconConfigDialogFragment$saveChanges$1 helpers and returns their result.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import he.Function0;

public final /* synthetic */ class BooleanDialogAction implements Function0 {
    public final /* synthetic */ boolean bool;
    public final /* synthetic */ int selector;

    public /* synthetic */ BooleanDialogAction(boolean z, int i) {
        this.selector = i;
        this.bool = z;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Only 0 picks the local-save logger; every other selector value falls through to the
        // manager-save message.
        switch (this.selector) {
            case 0:
                return AppIconConfigDialogFragment$saveChanges$1.logLocalSaveResult(this.bool);
            default:
                return AppIconConfigDialogFragment$saveChanges$1.managerSaveResultMessage(this.bool);
        }
    }
}
