/*
 * No-argument function bound to one AppIconConfigDialogFragment that builds one of four log
 * messages about that fragment's loading or saving when invoked. One object type serves every
 * message; the integer passed to the constructor picks which one.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import he.Function0;

public final /* synthetic */ class FragmentSelectorAction implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ AppIconConfigDialogFragment fragment;

    public /* synthetic */ FragmentSelectorAction(AppIconConfigDialogFragment fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Values 0 to 2 cover the load phase (start, app name found, default app name). 3 and any
        // larger value produce the save-started message.
        switch (this.selector) {
            case 0:
                return AppIconConfigDialogFragment$loadData$1.loadingStartedMessage(this.fragment);
            case 1:
                return AppIconConfigDialogFragment$loadData$1.appNameLoadedMessage(this.fragment);
            case 2:
                return AppIconConfigDialogFragment$loadData$1.defaultAppNameMessage(this.fragment);
            default:
                return AppIconConfigDialogFragment$saveChanges$1.saveStartedMessage(this.fragment);
        }
    }
}
