/*
 * Four fixed export quality levels, each pairing a display label with a JPEG quality value and a
 * PNG compression value that falls as the JPEG value rises; only the JPEG value has a getter.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.config;

public enum ImageQuality {
    LOW("Niedrig", 60, 9),
    MEDIUM("Mittel", 75, 6),
    HIGH("Hoch", 90, 3),
    MAXIMUM("Maximum", 100, 0);

    private final String displayName;
    private final int jpegQuality;
    private final int pngCompression;

    ImageQuality(String displayName, int jpegQuality, int pngCompression) {
        this.displayName = displayName;
        this.jpegQuality = jpegQuality;
        this.pngCompression = pngCompression;
    }

    public final int getJpegQuality() {
        return this.jpegQuality;
    }
}
