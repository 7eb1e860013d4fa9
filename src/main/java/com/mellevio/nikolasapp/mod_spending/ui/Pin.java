/*
 * Bundles a non-null drawable with the vertical anchor value kept beside it; both fields are set
 * once in the constructor and never change afterwards.
 */
package com.mellevio.nikolasapp.mod_spending.ui;

import android.graphics.drawable.BitmapDrawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A finished map pin: the drawable plus its vertical marker anchor.
 */
final class Pin {
    private final BitmapDrawable drawable;
    private final float anchorV;

    public Pin(BitmapDrawable drawable, float anchorV) {
        // A null drawable is rejected here, so getDrawable can never return null.
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
        this.anchorV = anchorV;
    }

    public final float getAnchorV() {
        return anchorV;
    }

    public final BitmapDrawable getDrawable() {
        return drawable;
    }
}
