/*
 * Packs one of three deferred calls into a single no-argument function object. The selector fixed
 * at construction decides which helper invoke() calls, and how the stored value is cast before
 * being passed on.
 */
package com.mellevio.nikolasapp.mod_core.ui.dialogs;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.util.Result;

import he.Function0;

public final /* synthetic */ class BitmapOrErrorAction implements Function0 {
    public final /* synthetic */ int selector;
    public final /* synthetic */ Object value;

    public /* synthetic */ BitmapOrErrorAction(int i, Object obj) {
        this.selector = i;
        this.value = obj;
    }

    @Override // he.Function0
    public final Object invoke() {
        // Selectors 0 and 1 need a Bitmap in value, while 2 or any other number needs a
        // Result.Error. A mismatched pairing is only caught when invoke() runs, as a
        // ClassCastException, not at construction.
        switch (this.selector) {
            case 0:
                return AppIconConfigDialogFragment$loadData$1.customIconLoadedMessage((Bitmap) this.value);
            case 1:
                return PortraitConfigDialogFragment$loadData$1.describeLoadedPortrait((Bitmap) this.value);
            default:
                return WelcomeMessageDialogFragment$loadData$1.errorCodeOf((Result.Error) this.value);
        }
    }
}
