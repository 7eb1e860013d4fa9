/*
 * Turns an image-picker result into a one-argument callback. The result is handed to
 * CoreImagePickerKt together with the picker config, state, context, onPicked callback and result
 * state stored at construction. Index 0 expects a Uri and calls onGalleryUriResult, and any other
 * index expects a Bitmap and calls onBitmapResult. A result of the wrong type for the index throws
 * ClassCastException at the cast.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mellevio.nikolasapp.mod_core.ui.image.CoreImagePickerKt;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerConfig;
import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;

import he.Function1;

import z2.MutableState;

public final class ImagePickerCallback implements Function1 {
    // 0 handles a picked Uri, any other value a Bitmap.
    public final int index;
    public final MutableState onResult;
    public final ImagePickerConfig config;
    public final ImagePickerState state;
    public final Context context;
    public final Function1 onPicked;

    public ImagePickerCallback(ImagePickerConfig config, ImagePickerState state, Context context, Function1 onPicked, MutableState onResult, int index) {
        this.index = index;
        this.config = config;
        this.state = state;
        this.context = context;
        this.onPicked = onPicked;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (index) {
            case 0: {
                MutableState onResult = this.onResult;
                // A null Uri passes the cast and reaches onGalleryUriResult as null.
                Uri uri = (Uri) p1;
                return CoreImagePickerKt.onGalleryUriResult(this.config, this.state, this.context, this.onPicked, onResult, uri);
            }
            default: {
                MutableState onResult = this.onResult;
                // Taken for every index except 0, so the same class also serves bitmap results.
                Bitmap bitmap = (Bitmap) p1;
                return CoreImagePickerKt.onBitmapResult(this.config, this.state, this.context, this.onPicked, onResult, bitmap);
            }
        }
    }

}
