/*
 * Wraps one of four media calls as a no-argument function. The constructors store an int, a
 * payload and a selector, and invoke later routes them to the call the selector picks, casting the
 * payload to the type that call expects.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import android.graphics.Bitmap;

import he.Function0;

public final class MediaDispatchTask implements Function0 {
    /**
     * Constructor for String payloads. Selectors 0, 1 and 2 cast the payload to String, so they
     * must be built with a String here.
     */
    public MediaDispatchTask(int i, String str, int i10) {
        this.selector = i10;
        this.intArg = i;
        this.payload = str;
    }

    public MediaDispatchTask(Object obj, int i, int i10) {
        this.selector = i10;
        this.payload = obj;
        this.intArg = i;
    }

    // The selector picks which media lambda body runs.
    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return MediaDataAdapter$saveImageAsync$2.lambdaWithValue(this.intArg, (String) this.payload);
            case 1:
                return MediaServerRepository$deleteImage$2.lambdaWithValue(this.intArg, (String) this.payload);
            case 2:
                return MediaServerRepository$saveImage$2.lambdaWithValue(this.intArg, (String) this.payload);
            // Any selector other than 0, 1 or 2 lands here, so the payload must then be a Bitmap
            // or the cast throws ClassCastException.
            default:
                return MediaDataAdapter$syncImageFromServer$2.lambdaWithBitmap((Bitmap) this.payload, this.intArg);
        }
    }

    public final Object payload;

    public final int intArg;

    public final int selector;
}
