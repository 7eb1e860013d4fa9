/*
 * Binds a PortraitConfigDialogFragment to a selector, so that invoke() produces one of five
 * progress descriptions for that fragment covering the load and the save or reset steps. Callers
 * create one instance per message and pass it wherever a Function0 is expected.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import he.Function0;

public final /* synthetic */ class PortraitFragmentAction implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ PortraitConfigDialogFragment fragment;

    public /* synthetic */ PortraitFragmentAction(PortraitConfigDialogFragment portraitConfigDialogFragment, int i) {
        this.selector = i;
        this.fragment = portraitConfigDialogFragment;
    }

    @Override // he.Function0
    public final Object invoke() {
        // 0 and 1 describe loading (started, no portrait found). 2 is reset start, 3 is save
        // start, and 4 or any other value is save completion.
        switch (this.selector) {
            case 0:
                return PortraitConfigDialogFragment$loadData$1.describeLoadStart(this.fragment);
            case 1:
                return PortraitConfigDialogFragment$loadData$1.describeNoPortrait(this.fragment);
            case 2:
                return PortraitConfigDialogFragment$saveChanges$1.describeResetStart(this.fragment);
            case 3:
                return PortraitConfigDialogFragment$saveChanges$1.describeSaveStart(this.fragment);
            default:
                return PortraitConfigDialogFragment$saveChanges$1.describeSaveDone(this.fragment);
        }
    }
}
