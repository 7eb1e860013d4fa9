/*
 * Routes a picked Bitmap to one of two static handlers on AppIconConfigDialogFragment, with the
 * handler fixed by the id given at construction.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;

import com.mellevio.nikolasapp.mod_core.ui.dialogs.AppIconConfigDialogFragment;

import he.c_2;

/**
 * One-argument callback for bitmaps that delegates to static methods on
 * {@link AppIconConfigDialogFragment}.
 */
public final class AppIconBitmapCallback implements c_2 {
    public final int id;
    public final AppIconConfigDialogFragment fragment;

    public AppIconBitmapCallback(AppIconConfigDialogFragment appIconConfigDialogFragment, int i) {
        this.id = i;
        this.fragment = appIconConfigDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Id 0 goes to onCustomImageSelected and any other id falls to onImagePicked. A non-Bitmap
        // argument throws ClassCastException at the cast.
        return switch (id) {
            case 0 -> AppIconConfigDialogFragment.onCustomImageSelected(fragment, (Bitmap) obj);
            default -> AppIconConfigDialogFragment.onImagePicked(fragment, (Bitmap) obj);
        };
    }
}
