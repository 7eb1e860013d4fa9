/*
 * Captures an exception together with a selector, so a delete failure can be turned into a message
 * later, when invoke() is called. The message comes from either the app-icon or the portrait save
 * helper.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import he.Function0;

public final /* synthetic */ class ExceptionDialogAction implements Function0 {
    public final /* synthetic */ Exception error;
    public final /* synthetic */ int selector;

    public /* synthetic */ ExceptionDialogAction(int i, Exception exc) {
        this.selector = i;
        this.error = exc;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Selector 0 routes to the app-icon helper; any other value, not only 1, routes to the
        // portrait helper.
        switch (this.selector) {
            case 0:
                return AppIconConfigDialogFragment$saveChanges$1.tempDeleteFailedMessage(this.error);
            default:
                return PortraitConfigDialogFragment$saveChanges$1.describeDeleteError(this.error);
        }
    }
}
