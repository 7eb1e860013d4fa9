/*
 * Each preset bundles a render format, an image quality, a string resource for its title and a
 * recommended flag. Only SMALLEST_FILE, which pairs JPG with LOW quality, is marked recommended,
 * while BEST_QUALITY pairs PNG with MAXIMUM.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.dialogs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.mellevio.nikolasapp.R;
import com.mellevio.nikolasapp.mod_family_tree.render.config.ImageQuality;
import com.mellevio.nikolasapp.mod_family_tree.render.config.RenderFormat;

enum SavePreset {
    BEST_QUALITY(RenderFormat.PNG, ImageQuality.MAXIMUM, R.string.save_preset_best_title, false),
    SMALLEST_FILE(RenderFormat.JPG, ImageQuality.LOW, R.string.save_preset_small_title, true);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final RenderFormat format;
    private final ImageQuality quality;
    private final int titleResId;
    private final boolean recommended;

    /**
     * Fields are set once here and only read through the getters, so each constant stays fixed for
     * the life of the process.
     */
    SavePreset(RenderFormat format, ImageQuality quality, int titleResId, boolean recommended) {
        this.format = format;
        this.quality = quality;
        this.titleResId = titleResId;
        this.recommended = recommended;
    }

    public final RenderFormat getFormat() {
        return format;
    }

    public final ImageQuality getQuality() {
        return quality;
    }

    public final boolean getRecommended() {
        return recommended;
    }

    public final int getTitleResId() {
        return titleResId;
    }
}
