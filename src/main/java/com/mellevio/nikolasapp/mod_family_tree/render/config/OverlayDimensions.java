/*
 * Holds nine immutable overlay measurements for a rendered family tree image, set once through the
 * constructor and read back through getters. SaveAsConfigBuilder.overlayDimensions reads them back
 * and copies them into its own fields. equals and hashCode cover all nine values, so two instances
 * with the same numbers are interchangeable in sets or as map keys. The two extra-space methods
 * compute padding from a settings object rather than from these fields.
 */
package com.mellevio.nikolasapp.mod_family_tree.render.config;

import com.mellevio.nikolasapp.mod_core.settings.data.FamTreeSettingsData;

public final class OverlayDimensions {
    private final float avatarSize;
    private final float titleTextSize;
    private final float avatarTextSpacing;
    private final float borderWidth;
    private final boolean showAvatarBorder;
    private final float footerTextSize;
    private final float levelHeight;
    private final float nodeHeight;
    private final float shadowRadius;

    /**
     * No range checks are made, so negative, zero or NaN sizes are stored as given.
     */
    public OverlayDimensions(float avatarSize,
                             float titleTextSize,
                             float avatarTextSpacing,
                             float borderWidth,
                             boolean showAvatarBorder,
                             float footerTextSize,
                             float levelHeight,
                             float nodeHeight,
                             float shadowRadius) {
        this.avatarSize = avatarSize;
        this.titleTextSize = titleTextSize;
        this.avatarTextSpacing = avatarTextSpacing;
        this.borderWidth = borderWidth;
        this.showAvatarBorder = showAvatarBorder;
        this.footerTextSize = footerTextSize;
        this.levelHeight = levelHeight;
        this.nodeHeight = nodeHeight;
        this.shadowRadius = shadowRadius;
    }

    /**
     * Compares the float fields with Float.compare rather than ==, so NaN equals NaN and 0.0f
     * differs from -0.0f. This matches Float.hashCode in hashCode, so equal objects always hash
     * alike. It returns false at the first field that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OverlayDimensions)) {
            return false;
        }
        OverlayDimensions dimensions = (OverlayDimensions) o;
        if (Float.compare(this.avatarSize, dimensions.avatarSize) != 0) {
            return false;
        }
        if (Float.compare(this.titleTextSize, dimensions.titleTextSize) != 0) {
            return false;
        }
        if (Float.compare(this.avatarTextSpacing, dimensions.avatarTextSpacing) != 0) {
            return false;
        }
        if (Float.compare(this.borderWidth, dimensions.borderWidth) != 0) {
            return false;
        }
        if (this.showAvatarBorder != dimensions.showAvatarBorder) {
            return false;
        }
        if (Float.compare(this.footerTextSize, dimensions.footerTextSize) != 0) {
            return false;
        }
        if (Float.compare(this.levelHeight, dimensions.levelHeight) != 0) {
            return false;
        }
        if (Float.compare(this.nodeHeight, dimensions.nodeHeight) != 0) {
            return false;
        }
        return Float.compare(this.shadowRadius, dimensions.shadowRadius) == 0;
    }

    /**
     * Uses only the given settings, not this object's nodeHeight and levelHeight, and the cast
     * truncates the float sum toward zero: node height 80.6 plus level height 40.7 gives 121.3,
     * returned as 121. When show is false it returns 0 without touching settings, so settings may
     * then be null.
     */
    public final int extraBottomSpace(FamTreeSettingsData settings, boolean show) {
        if (show) {
            return (int) (settings.getNodeHeight() + settings.getLevelHeight());
        }
        return 0;
    }

    /**
     * Same calculation as extraBottomSpace, so enabling both gives equal padding above and below;
     * with show true, a null settings throws NullPointerException.
     */
    public final int extraTopSpace(FamTreeSettingsData settings, boolean show) {
        if (show) {
            return (int) (settings.getNodeHeight() + settings.getLevelHeight());
        }
        return 0;
    }

    public final float getAvatarSize() {
        return this.avatarSize;
    }

    public final float getAvatarTextSpacing() {
        return this.avatarTextSpacing;
    }

    public final float getBorderWidth() {
        return this.borderWidth;
    }

    public final float getFooterTextSize() {
        return this.footerTextSize;
    }

    public final float getLevelHeight() {
        return this.levelHeight;
    }

    public final float getNodeHeight() {
        return this.nodeHeight;
    }

    public final float getShadowRadius() {
        return this.shadowRadius;
    }

    public final boolean getShowAvatarBorder() {
        return this.showAvatarBorder;
    }

    public final float getTitleTextSize() {
        return this.titleTextSize;
    }

    /**
     * Folds the nine fields in the same order as equals, multiplying by 31 at each step; int
     * overflow just wraps, which does no harm to a hash.
     */
    @Override
    public int hashCode() {
        int result = Float.hashCode(this.avatarSize);
        result = result * 31 + Float.hashCode(this.titleTextSize);
        result = result * 31 + Float.hashCode(this.avatarTextSpacing);
        result = result * 31 + Float.hashCode(this.borderWidth);
        result = result * 31 + Boolean.hashCode(this.showAvatarBorder);
        result = result * 31 + Float.hashCode(this.footerTextSize);
        result = result * 31 + Float.hashCode(this.levelHeight);
        result = result * 31 + Float.hashCode(this.nodeHeight);
        return result * 31 + Float.hashCode(this.shadowRadius);
    }

    /**
     * Lists every field in declaration order as name=value pairs, for example
     * OverlayDimensions(avatarSize=48.0, titleTextSize=..., ...).
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OverlayDimensions(avatarSize=");
        builder.append(this.avatarSize);
        builder.append(", titleTextSize=");
        builder.append(this.titleTextSize);
        builder.append(", avatarTextSpacing=");
        builder.append(this.avatarTextSpacing);
        builder.append(", borderWidth=");
        builder.append(this.borderWidth);
        builder.append(", showAvatarBorder=");
        builder.append(this.showAvatarBorder);
        builder.append(", footerTextSize=");
        builder.append(this.footerTextSize);
        builder.append(", levelHeight=");
        builder.append(this.levelHeight);
        builder.append(", nodeHeight=");
        builder.append(this.nodeHeight);
        builder.append(", shadowRadius=");
        builder.append(this.shadowRadius);
        builder.append(")");
        return builder.toString();
    }
}
