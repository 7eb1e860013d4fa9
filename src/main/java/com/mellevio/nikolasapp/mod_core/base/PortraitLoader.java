/*
 * Packages a bitmap, image view, activity and slot into a Runnable that calls one of three static
 * portrait helpers when run. Each constructor fixes mode, and run() switches on it: mode 0 goes to
 * MainActivity$showInitialPortrait$1$3.n, mode 1 goes to MainActivity$updatePortrait$8$1.m, and
 * any other value goes to MainActivity$updatePortrait$8$1.i.
 */
package com.mellevio.nikolasapp.mod_core.base;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Runnable that hands a portrait bitmap to one of MainActivity's portrait callbacks.
 * The constructor used decides which callback runs.
 */
public final class PortraitLoader implements Runnable {
    /**
     * Only ever 0, 1 or 2, set by whichever constructor was used; the three constructors take the
     * same four types in different orders, and that order alone decides the mode.
     */
    public final int mode;
    public final Bitmap bitmap;

    public final ImageView imageView;

    public final MainActivity activity;
    public final int slot;

    public PortraitLoader(Bitmap bitmap, ImageView imageView, MainActivity mainActivity, int slot) {
        this.mode = 0;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.activity = mainActivity;
        this.slot = slot;
    }
    public PortraitLoader(Bitmap bitmap, MainActivity mainActivity, int slot, ImageView imageView) {
        this.mode = 1;
        this.bitmap = bitmap;
        this.activity = mainActivity;
        this.slot = slot;
        this.imageView = imageView;
    }
    public PortraitLoader(ImageView imageView, Bitmap bitmap, MainActivity mainActivity, int slot) {
        this.mode = 2;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.activity = mainActivity;
        this.slot = slot;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                MainActivity mainActivity = this.activity;
                int slot = this.slot;
                MainActivity$showInitialPortrait$1$3.n(bitmap, imageView, mainActivity, slot);
                return;
            }
            case 1: {
                int slot = this.slot;
                ImageView imageView = this.imageView;
                MainActivity$updatePortrait$8$1.m(bitmap, imageView, activity, slot);
                return;
            }
            // Reached for mode 2, the only other value a constructor sets; it shares the helper
            // class of mode 1 but calls i instead of m.
            default: {
                MainActivity mainActivity = this.activity;
                int slot = this.slot;
                MainActivity$updatePortrait$8$1.i(bitmap, imageView, mainActivity, slot);
                return;
            }
        }
    }
}
