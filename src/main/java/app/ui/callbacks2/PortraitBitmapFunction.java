/*
 * Single-argument callback bound to a portrait dialog fragment. It receives a Bitmap and passes it
 * with the fragment to onPortraitReceived for case 0, or to onImageSelected for any other case,
 * returning that helper's result.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;

import he.c_2;

public final class PortraitBitmapFunction implements c_2 {
    public final PortraitConfigDialogFragment fragment;
    public final int caseIndex;

    public PortraitBitmapFunction(PortraitConfigDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        if (caseIndex == 0) {
            final java.lang.Object bitmap0 = param;
            final Object result0 = PortraitConfigDialogFragment.onPortraitReceived(fragment, (Bitmap) bitmap0);
            return result0;
        } else {
            final java.lang.Object bitmap1 = param;
            final Object result1 = PortraitConfigDialogFragment.onImageSelected(fragment, (Bitmap) bitmap1);
            return result1;
        }
    }
}
