/*
 * Drives choosing an image from the gallery or camera and cropping it with UCrop, using one
 * ImagePickerConfig. The launchers given to setLaunchers make the actual platform calls:
 * pickFromGallery and takePicture only invoke them, and startUCrop hands its built Intent to the
 * crop launcher, so before setLaunchers these calls only log. processImageUri decodes a picked
 * image and, when cropping is off, scales it to the size limits; editBitmap writes a bitmap to a
 * cache JPEG and passes it to startUCrop, which may first pad it to a white square. Failures are
 * logged through CoreImagePickerLogger and become a null result or no action rather than an
 * exception.
 */
package com.mellevio.nikolasapp.mod_core.ui.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.mellevio.nikolasapp.R;
import com.yalantis.ucrop.UCrop;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public final class ImagePickerState {
    /**
     * All three launchers stay null until setLaunchers, and each caller checks for null before
     * invoking one.
     */
    private Function0 cameraLauncher;
    private final ImagePickerConfig config;
    private Function0 galleryLauncher;
    private Function1<? super Intent, kotlin.Unit> cropLauncher;

    public ImagePickerState(ImagePickerConfig imagePickerConfig) {
        Intrinsics.checkNotNullParameter(imagePickerConfig, "config");
        this.config = imagePickerConfig;
    }

    // Decode into a software bitmap so it can be drawn onto a Canvas.
    private static final void configureSoftwareDecoder(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Intrinsics.checkNotNullParameter(info, "<unused var>");
        Intrinsics.checkNotNullParameter(source, "<unused var>");
        // canvas.drawBitmap in padUriToSquareWhite throws on a hardware bitmap.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    private static final String cameraOpenText() {
        return "Öffne Kamera";
    }

    private static final String cropDisabledText() {
        return "Crop ist deaktiviert - Bitmap kann nicht bearbeitet werden";
    }

    private static final String editBitmapText() {
        return "Bearbeite vorhandenes Bitmap";
    }

    private static final String galleryOpenText() {
        return "Öffne Galerie";
    }

    /**
     * The concatenation uses ImagePickerConfig.toString, so the log line lists every setting.
     */
    private static final String uCropStartText(ImagePickerState state) {
        return "Starte UCrop mit config: " + state.config;
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio, using the
     * smaller of the two ratios. Example: 2400 by 1600 with limits 1200 by 1200 gives scale
     * min(0.5, 0.75) = 0.5 and a 1200 by 800 result.
     */
    private final Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap already within both limits is returned as the same object, not a copy.
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float widthF = width;
        float heightF = height;
        float scale = Math.min(maxWidth / widthF, maxHeight / heightF);
        // The int casts truncate, so a fractional size rounds down; true asks for filtered
        // scaling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (widthF * scale), (int) (heightF * scale), true);
        Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
        return scaled;
    }

    /**
     * Only builds a file Uri in the cache directory; the file itself is not created here, and the
     * random UUID keeps each destination distinct.
     */
    public final Uri createTempFileUri(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Uri tempUri = Uri.fromFile(new File(context.getCacheDir(), "crop_" + UUID.randomUUID() + ".jpg"));
        Intrinsics.checkNotNullExpressionValue(tempUri, "fromFile(...)");
        return tempUri;
    }

    public final void editBitmap(Context context, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        CoreImagePickerLogger.INSTANCE.getDebug().log(2, () -> editBitmapText());
        // With cropping off, nothing is saved or launched, and the caller gets no signal beyond
        // the warning.
        if (!this.config.getEnableCrop()) {
            CoreImagePickerLogger.INSTANCE.getDebug().warn(() -> cropDisabledText());
            return;
        }
        // A null Uri means the save failed and was already logged, so the crop is skipped.
        Uri sourceUri = saveBitmapToTempFile(context, bitmap);
        if (sourceUri != null) {
            startUCrop(context, sourceUri, createTempFileUri(context));
        }
    }

    public final Uri padUriToSquareWhite(Context context, Uri uri) {
        Bitmap decoded;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // ImageDecoder exists from API 28; older versions fall back to BitmapFactory on a
            // content stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decoded = ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.getContentResolver(), uri), new ImageDecoder.OnHeaderDecodedListener() {
                    @Override
                    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
                        ImagePickerState.configureSoftwareDecoder(imageDecoder, imageInfo, source);
                    }
                });
            } else {
                InputStream inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    try {
                        decoded = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable t) {
                        // closeFinally closes the stream and attaches any close failure to t as
                        // suppressed before t is rethrown.
                        CloseableKt.closeFinally(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                } else {
                    // A null stream from the resolver is handled like an image that cannot be
                    // decoded.
                    decoded = null;
                }
            }
            if (decoded == null) {
                return null;
            }
            int width = decoded.getWidth();
            int height = decoded.getHeight();
            // An already-square image also returns null; startUCrop then keeps the original Uri,
            // so null here does not only mean failure.
            if (width == height) {
                return null;
            }
            // Example: an 800 by 600 image gives side 800 and offsets 0 and 100, which centres it
            // between two 100-pixel white bands.
            int side = Math.max(width, height);
            Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(square, "createBitmap(...)");
            Canvas canvas = new Canvas(square);
            // The added bands are opaque white rather than transparent.
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(decoded, (side - width) / 2.0f, (side - height) / 2.0f, null);
            return saveBitmapToTempFile(context, square);
        } catch (Exception e) {
            CoreImagePickerLogger.INSTANCE.getDebug().error("Quadrat-Auffüllen fehlgeschlagen", e);
            return null;
        }
    }

    public final void pickFromGallery() {
        CoreImagePickerLogger.INSTANCE.getDebug().log(2, () -> galleryOpenText());
        Function0 galleryLauncher = this.galleryLauncher;
        if (galleryLauncher != null) {
            galleryLauncher.invoke();
        }
    }

    public final void processImageUri(Context context, Uri uri, Function1 onImageSelected) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(onImageSelected, "onImageSelected");
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // BitmapFactory returns null for a null or undecodable stream, so onImageSelected can
            // receive null without an exception.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            // Scaling applies only when cropping is off and a side exceeds its limit; with
            // cropping on, the bitmap passes unchanged. Example: with crop off and limits of 4096,
            // an 8192 by 6144 image reaches the callback as 4096 by 3072.
            onImageSelected.invoke((!this.config.getEnableCrop() && bitmap != null && (bitmap.getWidth() > this.config.getMaxWidth() || bitmap.getHeight() > this.config.getMaxHeight())) ? scaleBitmap(bitmap, this.config.getMaxWidth(), this.config.getMaxHeight()) : bitmap);
        } catch (IOException e) {
            CoreImagePickerLogger.INSTANCE.getDebug().error("Fehler beim Laden des Bildes", e);
            onImageSelected.invoke(null);
        }
    }

    public final Uri saveBitmapToTempFile(Context context, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        try {
            File file = new File(context.getCacheDir(), "temp_" + UUID.randomUUID() + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Written at quality 100; the configured quality is applied later by UCrop to the
                // cropped result.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            } catch (Throwable t) {
                CloseableKt.closeFinally(fileOutputStream, t);
                throw t;
            }
            // The stream is closed before the Uri is returned, so the file is complete when it is
            // read.
            fileOutputStream.close();
            return Uri.fromFile(file);
        } catch (Exception e) {
            CoreImagePickerLogger.INSTANCE.getDebug().error("Fehler beim Speichern der Bitmap", e);
            return null;
        }
    }

    /**
     * Replaces all three launchers at once; call this before pickFromGallery, takePicture or any
     * crop start.
     */
    public final void setLaunchers(Function0<kotlin.Unit> galleryLauncher, Function0<kotlin.Unit> cameraLauncher, Function1<? super Intent, kotlin.Unit> cropLauncher) {
        Intrinsics.checkNotNullParameter(galleryLauncher, "galleryLauncher");
        Intrinsics.checkNotNullParameter(cameraLauncher, "cameraLauncher");
        Intrinsics.checkNotNullParameter(cropLauncher, "cropLauncher");
        this.galleryLauncher = galleryLauncher;
        this.cameraLauncher = cameraLauncher;
        this.cropLauncher = cropLauncher;
    }

    public final void startUCrop(Context context, Uri sourceUri, Uri destinationUri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
        Intrinsics.checkNotNullParameter(destinationUri, "destinationUri");
        try {
            CoreImagePickerLogger.INSTANCE.getDebug().log(2, () -> uCropStartText(this));
            // A null from padUriToSquareWhite, for a square image or a failure, keeps the original
            // source.
            if (this.config.getPadToSquare()) {
                Uri paddedUri = padUriToSquareWhite(context, sourceUri);
                if (paddedUri != null) {
                    sourceUri = paddedUri;
                }
            }
            Bundle bundle = new Bundle();
            // These string keys are UCrop option names put into a Bundle directly and applied
            // through withOptions.
            bundle.putInt("com.yalantis.ucrop.CompressionQuality", this.config.getCompressionQuality());
            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", this.config.getFreeStyleCrop());
            bundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", this.config.getCircularCrop());
            // getColor throws if a theme colour is missing. The fallback uses fixed colours and
            // sets no active-control colour.
            try {
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", context.getColor(R.color.md_theme_primary));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", context.getColor(R.color.md_theme_primaryContainer));
                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
                bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", context.getColor(R.color.md_theme_tertiary));
            } catch (Exception e) {
                bundle.putInt("com.yalantis.ucrop.ToolbarColor", Color.parseColor("#2196F3"));
                bundle.putInt("com.yalantis.ucrop.StatusBarColor", Color.parseColor("#1976D2"));
                bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
            }
            String toolbarTitle = this.config.getToolbarTitle();
            // Without a configured title, circular crops show Bild zuschneiden and others show
            // Bild anpassen.
            if (toolbarTitle != null) {
                bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", toolbarTitle);
            } else {
                bundle.putString("com.yalantis.ucrop.UcropToolbarTitleText", this.config.getCircularCrop() ? "Bild zuschneiden" : "Bild anpassen");
            }
            // UCrop raises size limits below 10 pixels to 10, so a config with maxWidth 0 sends 10.
            Intent intent = UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(this.config.getAspectRatioX(), this.config.getAspectRatioY())
                    .withMaxResultSize(this.config.getMaxWidth(), this.config.getMaxHeight())
                    .withOptions(bundle)
                    .getIntent(context);
            // If no crop launcher is set, the built Intent is dropped with no further log entry.
            Function1<? super Intent, kotlin.Unit> cropLauncher = this.cropLauncher;
            if (cropLauncher != null) {
                cropLauncher.invoke(intent);
            }
        } catch (Exception e) {
            CoreImagePickerLogger.INSTANCE.getDebug().error("Fehler beim Starten von UCrop", e);
        }
    }

    /**
     * Follows the same pattern as pickFromGallery: it logs, then invokes the camera launcher if
     * one is set.
     */
    public final void takePicture() {
        CoreImagePickerLogger.INSTANCE.getDebug().log(2, () -> cameraOpenText());
        Function0 cameraLauncher = this.cameraLauncher;
        if (cameraLauncher != null) {
            cameraLauncher.invoke();
        }
    }
}
