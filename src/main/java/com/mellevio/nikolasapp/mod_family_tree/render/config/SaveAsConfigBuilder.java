/*
 * Collects export options for a family tree image through chained setters and turns them into a
 * SaveAsConfig in build. Each setter overwrites one field, or a group of fields for includeTitle
 * and overlayDimensions, and returns the same builder. The last call for a field therefore wins,
 * and calls can come in any order before build. The constructor supplies defaults, build insists
 * only on an output file, and every other value reaches SaveAsConfig unchanged.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.config;

import android.graphics.Color;

import java.io.File;
import java.util.Collections;
import java.util.Map;

public final class SaveAsConfigBuilder {
    private String author;
    private String description;
    private int extraBottomSpace;
    private int extraTopSpace;
    private boolean includeAppName;
    private boolean includeDate;
    private boolean includeTitle;
    private boolean includeTreeAvatar;
    private boolean includeWatermark;
    /**
     * This limit and the two pixel limits below are boxed, so an unset value stays null, and build
     * passes null through rather than substituting a number.
     */
    private Float maxFileSizeMB;
    private Integer maxHeight;
    private Integer maxWidth;
    private File outputFile;
    private float overlayAvatarSize;
    private float overlayAvatarTextSpacing;
    private float overlayBorderWidth;
    private float overlayFooterTextSize;
    private float overlayLevelHeight;
    private float overlayNodeHeight;
    private float overlayShadowRadius;
    private float overlayTitleTextSize;
    private String titleText;
    private boolean transparentBackground;
    private RenderFormat format;
    private ImageQuality quality;
    private float scale;
    private int backgroundColor;
    private boolean antiAlias;
    private boolean useOriginalColors;
    private boolean drawShadows;
    private boolean overlayShowAvatarBorder;
    private boolean embedMetadata;
    private Map<String, String> customMetadata;

    /**
     * Fields not set here keep Java defaults: false for booleans, 0 for floats and ints, and null
     * for the boxed limits, author, description, titleText and outputFile. backgroundColor starts
     * as opaque white.
     */
    public SaveAsConfigBuilder() {
        this.format = RenderFormat.PNG;
        this.quality = ImageQuality.HIGH;
        this.scale = 1.0f;
        this.backgroundColor = Color.WHITE;
        this.antiAlias = true;
        this.useOriginalColors = true;
        this.drawShadows = true;
        this.includeTitle = false;
        this.includeTreeAvatar = false;
        this.overlayShowAvatarBorder = true;
        this.embedMetadata = true;
        // Collections.emptyMap is immutable and shared, so a consumer of the built config cannot
        // add entries to this default.
        this.customMetadata = Collections.emptyMap();
    }

    public final SaveAsConfigBuilder author(String author) {
        this.author = author;
        return this;
    }

    /**
     * Throws IllegalArgumentException when outputFile was never set or was set to null; nothing
     * else is checked here. The arguments are positional and must follow the SaveAsConfig
     * constructor's order. Swapping two same-typed floats, such as overlayLevelHeight and
     * overlayNodeHeight, would still compile and silently mix them up. Each call builds a new
     * config from the current fields, and reference values such as outputFile and customMetadata
     * are passed as they are.
     */
    public final SaveAsConfig build() {
        if (this.outputFile == null) {
            throw new IllegalArgumentException("Output file must be specified");
        }
        return new SaveAsConfig(this.format, this.outputFile, this.quality, this.scale, this.maxWidth, this.maxHeight, this.backgroundColor, this.transparentBackground, this.includeTitle, this.titleText, this.includeDate, this.includeAppName, this.includeTreeAvatar, this.includeWatermark, this.antiAlias, this.maxFileSizeMB, this.useOriginalColors, this.drawShadows, this.overlayAvatarSize, this.overlayTitleTextSize, this.overlayAvatarTextSpacing, this.overlayBorderWidth, this.overlayShowAvatarBorder, this.overlayFooterTextSize, this.overlayLevelHeight, this.overlayNodeHeight, this.overlayShadowRadius, this.extraTopSpace, this.extraBottomSpace, this.embedMetadata, this.author, this.description, this.customMetadata);
    }

    public final SaveAsConfigBuilder description(String description) {
        this.description = description;
        return this;
    }

    public final SaveAsConfigBuilder embedMetadata(boolean embedMetadata) {
        this.embedMetadata = embedMetadata;
        return this;
    }

    /**
     * Takes an int already computed elsewhere, such as by OverlayDimensions.extraBottomSpace,
     * which yields 0 when its show flag is false.
     */
    public final SaveAsConfigBuilder extraBottomSpace(int extraBottomSpace) {
        this.extraBottomSpace = extraBottomSpace;
        return this;
    }

    public final SaveAsConfigBuilder extraTopSpace(int extraTopSpace) {
        this.extraTopSpace = extraTopSpace;
        return this;
    }

    public final SaveAsConfigBuilder format(RenderFormat format) {
        this.format = format;
        return this;
    }

    public final SaveAsConfigBuilder includeAppName(boolean includeAppName) {
        this.includeAppName = includeAppName;
        return this;
    }

    public final SaveAsConfigBuilder includeDate(boolean includeDate) {
        this.includeDate = includeDate;
        return this;
    }

    /**
     * Sets the flag and the text together, so turning the title off with includeTitle(false, null)
     * also clears any earlier text. The text is not checked for null or emptiness when the flag is
     * true.
     */
    public final SaveAsConfigBuilder includeTitle(boolean includeTitle, String titleText) {
        this.includeTitle = includeTitle;
        this.titleText = titleText;
        return this;
    }

    public final SaveAsConfigBuilder includeTreeAvatar(boolean includeTreeAvatar) {
        this.includeTreeAvatar = includeTreeAvatar;
        return this;
    }

    public final SaveAsConfigBuilder maxFileSizeMB(Float maxFileSizeMB) {
        this.maxFileSizeMB = maxFileSizeMB;
        return this;
    }

    public final SaveAsConfigBuilder maxHeight(Integer maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public final SaveAsConfigBuilder maxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public final SaveAsConfigBuilder outputFile(File file) {
        this.outputFile = file;
        return this;
    }

    /**
     * Copies the nine values into builder fields at call time, and the builder keeps no reference
     * to dims. A null dims throws NullPointerException at the first getter. Without this call the
     * overlay sizes stay 0, and only the avatar border flag keeps its true default.
     */
    public final SaveAsConfigBuilder overlayDimensions(OverlayDimensions dims) {
        this.overlayAvatarSize = dims.getAvatarSize();
        this.overlayTitleTextSize = dims.getTitleTextSize();
        this.overlayAvatarTextSpacing = dims.getAvatarTextSpacing();
        this.overlayBorderWidth = dims.getBorderWidth();
        this.overlayShowAvatarBorder = dims.getShowAvatarBorder();
        this.overlayFooterTextSize = dims.getFooterTextSize();
        this.overlayLevelHeight = dims.getLevelHeight();
        this.overlayNodeHeight = dims.getNodeHeight();
        this.overlayShadowRadius = dims.getShadowRadius();
        return this;
    }

    public final SaveAsConfigBuilder quality(ImageQuality quality) {
        this.quality = quality;
        return this;
    }

    /**
     * The value is stored as given, and build does not reject a zero or negative scale.
     */
    public final SaveAsConfigBuilder scale(float scale) {
        this.scale = scale;
        return this;
    }

    public final SaveAsConfigBuilder transparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
        return this;
    }
}
