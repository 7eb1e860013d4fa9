/*
 * Selector-driven no-argument function for messages that need no captured state, spanning the
 * app-icon load, portrait reset and demo registration flows.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import he.Function0;

public final /* synthetic */ class NoArgDialogAction implements Function0 {
    public final /* synthetic */ int selector;

    public /* synthetic */ NoArgDialogAction(int i) {
        this.selector = i;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Cases 0 to 2 report which icon source was loaded and 3 reports the portrait reset as
        // finished. Every other value, including negatives, returns the demo-success message.
        switch (this.selector) {
            case 0:
                return AppIconConfigDialogFragment$loadData$1.packageIconLoadedMessage();
            case 1:
                return AppIconConfigDialogFragment$loadData$1.defaultIconLoadedMessage();
            case 2:
                return AppIconConfigDialogFragment$loadData$1.foregroundIconLoadedMessage();
            case 3:
                return PortraitConfigDialogFragment$saveChanges$1.describeResetDone();
            default:
                return UserRegistrationDialogFragment$handleDemoMode$2.getDemoSuccessMessage();
        }
    }
}
