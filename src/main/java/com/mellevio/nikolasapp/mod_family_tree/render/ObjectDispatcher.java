/*
 * Holds an index and an untyped value; on invoke() it casts the value to the type the chosen
 * RenderManager$saveAs$3 method takes, which is RenderResult.Error, StackTraceElement, Bitmap or
 * RenderResult.
 */
package com.mellevio.nikolasapp.mod_family_tree.render;

import android.graphics.Bitmap;

import he.Function0;

// Runs the lambda body of RenderManager$saveAs$3 selected by index, casting the captured value to its type.
public final class ObjectDispatcher implements Function0 {
    public final Object value;

    public ObjectDispatcher(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public final int index;

    @Override
    public final Object invoke() {
        // The cast happens only here, so a value of the wrong type for its index fails with
        // ClassCastException at invoke() rather than at construction. A null value passes every
        // cast.
        switch (this.index) {
            case 0:
                return RenderManager$saveAs$3.errorLambda((RenderResult.Error) this.value);
            case 1:
                return RenderManager$saveAs$3.stackTraceElementLambda((StackTraceElement) this.value);
            case 2:
                return RenderManager$saveAs$3.bitmapLambda((Bitmap) this.value);
            default:
                return RenderManager$saveAs$3.renderResultLambda((RenderResult) this.value);
        }
    }
}
