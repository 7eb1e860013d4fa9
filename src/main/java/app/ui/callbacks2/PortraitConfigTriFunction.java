/*
 * Three-argument callback for a portrait dialog fragment. It unboxes the first and third arguments
 * as booleans and casts the second to Bitmap, then passes them with the fragment to saveWithImage
 * for case 0 or onSaveRequested otherwise.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;

import he.f_2;

public final class PortraitConfigTriFunction implements f_2 {
    public final PortraitConfigDialogFragment fragment;
    public final int caseIndex;

    public PortraitConfigTriFunction(PortraitConfigDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param, Object param1, Object param2) {
        // Unpacking happens before the branch, so a null Boolean throws NullPointerException for
        // either case. A null Bitmap is passed through as is.
        boolean flag0 = ((Boolean) param).booleanValue();
        Bitmap flag1 = (Bitmap) param1;
        boolean flag2 = ((Boolean) param2).booleanValue();

        switch (caseIndex) {
            case 0:
                return PortraitConfigDialogFragment.saveWithImage(fragment, flag0, flag1, flag2);
            default:
                return PortraitConfigDialogFragment.onSaveRequested(fragment, flag0, flag1, flag2);
        }
    }
}
