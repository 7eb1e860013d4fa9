/*
 * Loads and reshapes bitmaps. loadBitmapFromUri decodes an image through the content resolver,
 * then opens the same URI a second time to read its EXIF orientation and rotate the pixels
 * upright. scaleBitmap and createThumbnail only transform bitmaps and never use the context. One
 * process-wide instance is built lazily from the application context. Load failures are logged and
 * give null; rotation failures are logged and give the unrotated bitmap.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.mellevio.nikolasapp.mod_core.debug.DebugLogger;

import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class MediaProcessingService {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully constructed instance.
     */
    private static volatile MediaProcessingService instance;
    private final Context context;
    private final DebugLogger debug;
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;

    public MediaProcessingService(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private MediaProcessingService(Context context) {
        this.context = context;
        this.debug = new DebugLogger(Reflection.getOrCreateKotlinClass(MediaProcessingService.class));
    }

    public static MediaProcessingService getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Double-checked lazy singleton bound to the application context.
        public final MediaProcessingService getInstance(Context context) {
            // Reads once without locking, then again inside the lock, so concurrent first callers
            // still end up with a single instance.
            MediaProcessingService mediaProcessingService = MediaProcessingService.instance;
            if (mediaProcessingService == null) {
                synchronized (this) {
                    mediaProcessingService = MediaProcessingService.instance;
                    if (mediaProcessingService == null) {
                        // Binds the service to the application context, not the caller's.
                        Context applicationContext = context.getApplicationContext();
                        mediaProcessingService = new MediaProcessingService(applicationContext, null);
                        MediaProcessingService.instance = mediaProcessingService;
                    }
                }
                return mediaProcessingService;
            }
            return mediaProcessingService;
        }
    }

    public final Bitmap loadBitmapFromUri(Uri uri) {
        try {
            ContentResolver contentResolver = this.context.getContentResolver();
            // openInputStream can return null. decodeStream then returns null, and this method
            // returns null.
            InputStream stream = contentResolver.openInputStream(uri);
            Bitmap decoded = BitmapFactory.decodeStream(stream);
            if (stream != null) {
                // The decode has consumed this stream, so the EXIF pass below opens the URI again
                // instead of reusing it.
                stream.close();
            }
            if (decoded != null) {
                return correctExifRotation(uri, decoded);
            }
            return null;
        } catch (Exception e) {
            this.debug.error("loadBitmapFromUri failed", e);
            return null;
        }
    }

    // Scales down so the longer side fits maxDimension, keeping the aspect ratio.
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxDimension) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap already within bounds is returned as the same object and is never enlarged.
        if (width <= maxDimension && height <= maxDimension) {
            return bitmap;
        }
        // For example, 4000x3000 with maxDimension 1000 gives a scale of 0.25 and a 1000x750
        // result. The int casts truncate any fractional pixel.
        float scale = (float) maxDimension / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, (int) (width * scale), (int) (height * scale), true);
    }

    // Center-crops to a square, then scales it to size x size.
    public final Bitmap createThumbnail(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // For example, 800x600 gives min 600 and offsets (100, 0): a centered 600x600 crop.
        int min = Math.min(width, height);
        Bitmap thumbnail = Bitmap.createBitmap(bitmap, (width - min) / 2, (height - min) / 2, min, min);
        // Checking the width alone is enough because the crop is square. A crop already at size
        // skips the second copy. size must be positive for the scaling call.
        if (thumbnail.getWidth() != size) {
            thumbnail = Bitmap.createScaledBitmap(thumbnail, size, size, true);
        }
        return thumbnail;
    }

    private final Bitmap correctExifRotation(Uri uri, Bitmap bitmap) {
        try {
            ContentResolver contentResolver = this.context.getContentResolver();
            InputStream stream = contentResolver.openInputStream(uri);
            // Without a stream the orientation cannot be read, so the bitmap is kept as is.
            if (stream == null) {
                return bitmap;
            }
            ExifInterface exif = new ExifInterface(stream);
            stream.close();
            // A missing orientation tag reads as normal.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to an angle. Normal, mirrored and transposed
            // orientations all give 0 and return the input unchanged.
            float degrees = orientation != ExifInterface.ORIENTATION_ROTATE_180 ? orientation != ExifInterface.ORIENTATION_ROTATE_90 ? orientation != ExifInterface.ORIENTATION_ROTATE_270 ? 0.0f : 270.0f : 90.0f : 180.0f;
            if (degrees == 0.0f) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Builds a new rotated bitmap with filtering. A 90 or 270 degree turn swaps the sides,
            // so 4000x3000 becomes 3000x4000.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            this.debug.error("EXIF rotation correction failed", e);
            return bitmap;
        }
    }
}
