/*
 * Holds a bitmap and a kind. When invoked, it passes the bitmap to one of two static message
 * builders, chosen by kind, and returns that builder's result.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;

public final class BitmapTask implements Function0 {
    public final Bitmap bitmap;
    public final int kind;

    public BitmapTask(Bitmap bitmap, int kind) {
        this.kind = kind;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        // Kind 0 selects getServerDownloadMessage. Every other value selects
        // getBitmapLoadedMessage.
        switch (this.kind) {
            case 0:
                return MediaDataAdapter$getImageWithType$6.getServerDownloadMessage(this.bitmap);
            default:
                return MediaDataAdapter$saveImageAsync$2.getBitmapLoadedMessage(this.bitmap);
        }
    }
}
