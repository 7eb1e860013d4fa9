/*
 * Holds one input and a case number, and on invoke returns a message that one of three
 * BaseBitmapService$renderBitmap$3 helpers builds from that input. The case number, fixed at
 * construction, decides both the helper and the type the input is cast to.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.services;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig;

import he.a_2;

public final class RenderBitmapSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    /**
     * Cast to SaveAsConfig for cases 0 and 1 and to Bitmap for any other case, so it must match
     * the caseIndex it was built with.
     */
    public final Object input;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return BaseBitmapService$renderBitmap$3.describeRenderStart((SaveAsConfig) this.input);
            case 1:
                return BaseBitmapService$renderBitmap$3.describeOverlayStart((SaveAsConfig) this.input);
            // Any index other than 0 or 1, such as 2 or -1, lands here and needs a Bitmap input.
            default:
                return BaseBitmapService$renderBitmap$3.describeBitmapSize((Bitmap) this.input);
        }
    }

    public RenderBitmapSupplier(int caseIndex, Object input) {
        this.caseIndex = caseIndex;
        this.input = input;
    }
}
