/*
 * No-argument callback bound to a portrait dialog fragment. Its invoke() calls one of four static
 * PortraitConfigDialogFragment helpers chosen by caseIndex, passes only the fragment, and returns
 * the helper's result.
 */
package app.ui.callbacks2;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.PortraitConfigDialogFragment;

import he.a_2;

public final class PortraitConfigSupplier implements a_2 {
    public final PortraitConfigDialogFragment fragment;
    public final int caseIndex;

    public PortraitConfigSupplier(PortraitConfigDialogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                Object result = PortraitConfigDialogFragment.dismissFromCompose(fragment);
                return result;
            case 1:
                Object result1 = PortraitConfigDialogFragment.dismissFromContent(fragment);
                return result1;
            case 2:
                Object result2 = PortraitConfigDialogFragment.describeComposeUpdate(fragment);
                return result2;
            // Any caseIndex above 2, or below 0, calls describeImageDimensions.
            default:
                Object result3 = PortraitConfigDialogFragment.describeImageDimensions(fragment);
                return result3;
        }
    }
}
