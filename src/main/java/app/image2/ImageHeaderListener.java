/*
 * Forwards the decoder, image info and source unchanged to
 * ImagePickerState.configureSoftwareDecoder when ImageDecoder reports a decoded header.
 */
package app.image2;

import android.graphics.ImageDecoder;

import com.mellevio.nikolasapp.mod_core.ui.image.ImagePickerState;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {

    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        ImagePickerState.configureSoftwareDecoder(decoder, info, source);
    }

}
