/*
 * Pairs a target File with one input and, on invoke, returns the save message from the JPG helper
 * for case 0 or from the PNG helper for any other case.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.services;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_family_tree.render.config.SaveAsConfig;

import he.a_2;

import java.io.File;

public final class SaveBitmapSupplier implements a_2 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int caseIndex;
    public final File file;
    /**
     * A SaveAsConfig for case 0 and a Bitmap otherwise; the cast in invoke throws
     * ClassCastException if the pairing is wrong.
     */
    public final Object input;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return JpgRenderService$saveBitmap$2.describeJpgSave(this.file, (SaveAsConfig) this.input);
            default:
                return PngRenderService$saveBitmap$2.describePngSave(this.file, (Bitmap) this.input);
        }
    }

    /**
     * The parameter order differs from the field order: file and input come first and the case
     * number last.
     */
    public SaveBitmapSupplier(File file, Object input, int caseIndex) {
        this.caseIndex = caseIndex;
        this.file = file;
        this.input = input;
    }
}
