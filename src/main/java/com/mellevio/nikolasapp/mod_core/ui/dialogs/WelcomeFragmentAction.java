/*
 * No-argument function bound to a WelcomeMessageDialogFragment that yields one of five log
 * messages about that fragment when invoked. The first three come from the load flow and the last
 * two from the save flow.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import he.Function0;

public final /* synthetic */ class WelcomeFragmentAction implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ WelcomeMessageDialogFragment target;

    public /* synthetic */ WelcomeFragmentAction(WelcomeMessageDialogFragment welcomeMessageDialogFragment, int i) {
        this.selector = i;
        this.target = welcomeMessageDialogFragment;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Selector 3 gives the reset message, and 4 or any other value gives the saving message.
        switch (this.selector) {
            case 0:
                return WelcomeMessageDialogFragment$loadData$1.startLoadMessage(this.target);
            case 1:
                return WelcomeMessageDialogFragment$loadData$1.logLoadedDedication(this.target);
            case 2:
                return WelcomeMessageDialogFragment$loadData$1.logLoadedWelcome(this.target);
            case 3:
                return WelcomeMessageDialogFragment$saveChanges$1.logResetMessage(this.target);
            default:
                return WelcomeMessageDialogFragment$saveChanges$1.logSavingMessage(this.target);
        }
    }
}
