/*
 * Returns a fixed message with no captured input: the describeMutableCopy result for case 0, and
 * the describeExifWritten result for every other index.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.services;

import he.a_2;

public final class RenderExifSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return BaseBitmapService$renderBitmap$3.describeMutableCopy();
            // Reached by any index except 0, including negatives.
            default:
                return BaseBitmapService$writeExifData$2.describeExifWritten();
        }
    }

    public RenderExifSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
