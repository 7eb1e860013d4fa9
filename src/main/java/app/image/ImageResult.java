/*
 * Immutable holder that bundles a drawable, an isSampled flag, an f_2 data source and a key, all
 * set once by the constructor.
 */
package app.image;

import android.graphics.drawable.Drawable;

import i8.f_2;

public final class ImageResult {
    public final Drawable drawable;
    public final boolean isSampled;
    public final f_2 dataSource;
    public final String key;

    public ImageResult(Drawable drawable, boolean isSampled, f_2 dataSource, String key) {
        this.drawable = drawable;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.key = key;
    }
}
