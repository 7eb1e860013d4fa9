/*
 * Two raster export formats, each carrying a file extension, a MIME type, a string resource for
 * its description, and flags for transparency and vector output. PNG is the only one that supports
 * transparency, and neither is marked as vector.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.config;

import com.mellevio.nikolasapp.R;

public enum RenderFormat {
    PNG("png", "image/png", R.string.label_render_png_desc, true, false),
    JPG("jpg", "image/jpeg", R.string.label_render_jpg_desc, false, false);

    /**
     * Companion has no members and only a private constructor, so this field holds its sole
     * instance.
     */
    public static final Companion Companion = new Companion();

    private final String extension;
    private final String mimeType;
    private final int descriptionResId;
    private final boolean supportsTransparency;
    private final boolean isVectorFormat;

    public static final class Companion {

        private Companion() {
        }

    }

    RenderFormat(String extension, String mimeType, int descriptionResId, boolean supportsTransparency,
                 boolean isVectorFormat) {
        this.extension = extension;
        this.mimeType = mimeType;
        this.descriptionResId = descriptionResId;
        this.supportsTransparency = supportsTransparency;
        this.isVectorFormat = isVectorFormat;
    }

    public final String getExtension() {
        return this.extension;
    }

    public final boolean getSupportsTransparency() {
        return this.supportsTransparency;
    }
}
