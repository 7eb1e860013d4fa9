/*
 * Immutable holder of image-picking settings: whether to crop, the crop aspect ratio and shape,
 * the largest output size, the JPEG quality, square padding and the crop screen title. The long
 * constructor fills chosen parameters from defaults by a bit mask and delegates to the plain one,
 * which stores every argument as given. ImagePickerState reads the values through the getters when
 * it scales a picked image or builds the crop request, and ImagePickerPresets holds fixed
 * instances. equals and hashCode cover all ten fields, so two configs with the same values are
 * interchangeable.
 */
package com.mellevio.nikolasapp.mod_core.ui.image;

import ie.g_2;
import ie.m_2;

public final class ImagePickerConfig {
    /**
     * Passed as a pair to UCrop's withAspectRatio when the crop screen is built.
     */
    private final float aspectRatioX;
    private final float aspectRatioY;
    private final boolean circularCrop;
    /**
     * JPEG quality that UCrop uses for the cropped result; the file written before cropping always
     * uses quality 100.
     */
    private final int compressionQuality;
    private final boolean enableCrop;
    private final boolean freeStyleCrop;
    /**
     * maxWidth and maxHeight cap the crop result, and when cropping is off they are the size
     * processImageUri scales a picked bitmap down to.
     */
    private final int maxHeight;
    private final int maxWidth;
    /**
     * When true, startUCrop first pads a non-square source to a white square.
     */
    private final boolean padToSquare;
    private final String toolbarTitle;

    // Each set bit in defaultsMask replaces the matching parameter with its default value.
    public ImagePickerConfig(boolean enableCrop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight, int compressionQuality, boolean circularCrop, boolean freeStyleCrop, boolean padToSquare, String toolbarTitle, int defaultsMask, g_2 marker) {
        // Defaults per bit: 1 enableCrop true, 2 and 4 ratio 1.0, 8 and 16 size 1200, 32 quality
        // 90, 64 circularCrop true, 128 freeStyleCrop false, 256 padToSquare false, 512
        // toolbarTitle null. Example: mask 384 is 128 plus 256, so only freeStyleCrop and
        // padToSquare are forced to false and the rest pass through.
        this((defaultsMask & 1) != 0 ? true : enableCrop, (defaultsMask & 2) != 0 ? 1.0f : aspectRatioX, (defaultsMask & 4) != 0 ? 1.0f : aspectRatioY, (defaultsMask & 8) != 0 ? 1200 : maxWidth, (defaultsMask & 16) != 0 ? 1200 : maxHeight, (defaultsMask & 32) != 0 ? 90 : compressionQuality, (defaultsMask & 64) != 0 ? true : circularCrop, (defaultsMask & 128) != 0 ? false : freeStyleCrop, (defaultsMask & 256) == 0 ? padToSquare : false, (defaultsMask & 512) != 0 ? null : toolbarTitle);
    }

    /**
     * Stores each value unchanged with no range checks; a null toolbarTitle makes startUCrop pick
     * a title from circularCrop.
     */
    public ImagePickerConfig(boolean enableCrop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight, int compressionQuality, boolean circularCrop, boolean freeStyleCrop, boolean padToSquare, String toolbarTitle) {
        this.enableCrop = enableCrop;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.compressionQuality = compressionQuality;
        this.circularCrop = circularCrop;
        this.freeStyleCrop = freeStyleCrop;
        this.padToSquare = padToSquare;
        this.toolbarTitle = toolbarTitle;
    }

    public final float getAspectRatioX() {
        return this.aspectRatioX;
    }

    public final float getAspectRatioY() {
        return this.aspectRatioY;
    }

    public final boolean getCircularCrop() {
        return this.circularCrop;
    }

    public final int getCompressionQuality() {
        return this.compressionQuality;
    }

    public final boolean getEnableCrop() {
        return this.enableCrop;
    }

    public final boolean getFreeStyleCrop() {
        return this.freeStyleCrop;
    }

    public final int getMaxHeight() {
        return this.maxHeight;
    }

    public final int getMaxWidth() {
        return this.maxWidth;
    }

    public final boolean getPadToSquare() {
        return this.padToSquare;
    }

    public final String getToolbarTitle() {
        return this.toolbarTitle;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in a fixed order with the factor 31, using Float.hashCode for the
        // ratios so it agrees with the Float.compare test in equals; a null title adds 0.
        int iHashCode = ((Boolean.hashCode(this.enableCrop) * 31) + Float.hashCode(this.aspectRatioX)) * 31;
        float aspectRatioY = this.aspectRatioY;
        int iHashCode2 = (((((((((((((iHashCode + Float.hashCode(aspectRatioY)) * 31) + Integer.hashCode(this.maxWidth)) * 31) + Integer.hashCode(this.maxHeight)) * 31) + Integer.hashCode(this.compressionQuality)) * 31) + Boolean.hashCode(this.circularCrop)) * 31) + Boolean.hashCode(this.freeStyleCrop)) * 31) + Boolean.hashCode(this.padToSquare)) * 31;
        String toolbarTitle = this.toolbarTitle;
        return iHashCode2 + (toolbarTitle != null ? toolbarTitle.hashCode() : 0);
    }

    @Override
    public String toString() {
        boolean enableCrop = this.enableCrop;
        float aspectRatioX = this.aspectRatioX;
        float aspectRatioY = this.aspectRatioY;
        int maxWidth = this.maxWidth;
        int maxHeight = this.maxHeight;
        int compressionQuality = this.compressionQuality;
        boolean circularCrop = this.circularCrop;
        boolean freeStyleCrop = this.freeStyleCrop;
        boolean padToSquare = this.padToSquare;
        String toolbarTitle = this.toolbarTitle;
        // Lists all ten fields in constructor order, and a null title prints as null; startUCrop
        // logs this text.
        return "ImagePickerConfig(enableCrop=" + enableCrop + ", aspectRatioX=" + aspectRatioX + ", aspectRatioY=" + aspectRatioY + ", maxWidth=" + maxWidth + ", maxHeight=" + maxHeight + ", compressionQuality=" + compressionQuality + ", circularCrop=" + circularCrop + ", freeStyleCrop=" + freeStyleCrop + ", padToSquare=" + padToSquare + ", toolbarTitle=" + toolbarTitle + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // Float.hashCode; the title is compared through m_2.b.
            return (obj instanceof ImagePickerConfig) && this.enableCrop == ((ImagePickerConfig) obj).enableCrop && Float.compare(this.aspectRatioX, ((ImagePickerConfig) obj).aspectRatioX) == 0 && Float.compare(this.aspectRatioY, ((ImagePickerConfig) obj).aspectRatioY) == 0 && this.maxWidth == ((ImagePickerConfig) obj).maxWidth && this.maxHeight == ((ImagePickerConfig) obj).maxHeight && this.compressionQuality == ((ImagePickerConfig) obj).compressionQuality && this.circularCrop == ((ImagePickerConfig) obj).circularCrop && this.freeStyleCrop == ((ImagePickerConfig) obj).freeStyleCrop && this.padToSquare == ((ImagePickerConfig) obj).padToSquare && m_2.b(this.toolbarTitle, ((ImagePickerConfig) obj).toolbarTitle);
        }
        // The same reference counts as equal without any field comparison.
        return true;
    }
}
