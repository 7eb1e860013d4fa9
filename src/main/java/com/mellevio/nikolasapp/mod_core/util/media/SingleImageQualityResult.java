/*
 * Immutable result of one image size check. It holds the width, height, a minDimension value and
 * four pass flags, one for each level above TOO_SMALL. getQualityLevel reduces the flags to one
 * ImageQualityLevel by taking the highest flag that is true. Equality, hash and string form cover
 * all seven fields.
 */
package com.mellevio.nikolasapp.mod_core.util.media;

public final class SingleImageQualityResult {
    private final int minDimension;
    private final boolean passesBasicPrint;
    private final boolean passesFinePrint;
    private final boolean passesHighQuality;
    private final boolean passesScreen;
    private final int width;

    /**
     * Stores the flags exactly as given; nothing here derives them from width or height or checks
     * them against each other.
     */
    public SingleImageQualityResult(int width, int height, int minDimension, boolean passesScreen,
            boolean passesBasicPrint, boolean passesFinePrint, boolean passesHighQuality) {
        this.width = width;
        this.height = height;
        this.minDimension = minDimension;
        this.passesScreen = passesScreen;
        this.passesBasicPrint = passesBasicPrint;
        this.passesFinePrint = passesFinePrint;
        this.passesHighQuality = passesHighQuality;
    }

    private final int height;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SingleImageQualityResult)) {
            return false;
        }
        SingleImageQualityResult result = (SingleImageQualityResult) o;
        if (this.width != result.width) {
            return false;
        }
        if (this.height != result.height) {
            return false;
        }
        if (this.minDimension != result.minDimension) {
            return false;
        }
        if (this.passesScreen != result.passesScreen) {
            return false;
        }
        if (this.passesBasicPrint != result.passesBasicPrint) {
            return false;
        }
        if (this.passesFinePrint != result.passesFinePrint) {
            return false;
        }
        return this.passesHighQuality == result.passesHighQuality;
    }

    public final int getMinDimension() {
        return this.minDimension;
    }

    public final boolean getPassesBasicPrint() {
        return this.passesBasicPrint;
    }

    public final boolean getPassesFinePrint() {
        return this.passesFinePrint;
    }

    public final boolean getPassesHighQuality() {
        return this.passesHighQuality;
    }

    public final boolean getPassesScreen() {
        return this.passesScreen;
    }

    // The highest level whose check passes.
    public final ImageQualityLevel getQualityLevel() {
        if (this.passesHighQuality) {
            return ImageQualityLevel.HIGH_QUALITY;
        }
        if (this.passesFinePrint) {
            return ImageQualityLevel.FINE_PRINT;
        }
        if (this.passesBasicPrint) {
            return ImageQualityLevel.BASIC_PRINT;
        }
        if (this.passesScreen) {
            return ImageQualityLevel.SCREEN_ONLY;
        }
        return ImageQualityLevel.TOO_SMALL;
    }

    @Override
    public int hashCode() {
        // Uses the same fields and order as equals, so equal results hash equally.
        // Boolean.hashCode contributes 1231 for true and 1237 for false.
        int result = Integer.hashCode(this.width);
        result = result * 31 + Integer.hashCode(this.height);
        result = result * 31 + Integer.hashCode(this.minDimension);
        result = result * 31 + Boolean.hashCode(this.passesScreen);
        result = result * 31 + Boolean.hashCode(this.passesBasicPrint);
        result = result * 31 + Boolean.hashCode(this.passesFinePrint);
        return result * 31 + Boolean.hashCode(this.passesHighQuality);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SingleImageQualityResult(width=");
        builder.append(this.width).append(", height=").append(this.height).append(", minDimension=");
        builder.append(this.minDimension);
        builder.append(", passesScreen=");
        builder.append(this.passesScreen);
        builder.append(", passesBasicPrint=");
        builder.append(this.passesBasicPrint).append(", passesFinePrint=").append(this.passesFinePrint)
                .append(", passesHighQuality=");
        return builder.append(this.passesHighQuality).append(")").toString();
    }
}
