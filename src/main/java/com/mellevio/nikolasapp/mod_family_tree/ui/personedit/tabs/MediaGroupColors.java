/*
 * Holds five colors packed in long values and gives them value semantics: equals and hashCode
 * cover all five, and toString renders each one through ComponentArray.describe. Only primary,
 * secondary and free have getters, so surface and tertiary take part only in equality, hashing and
 * the text form.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import format.ErrorLog;

import app.calls.MiscUtils;

import lang.DefaultArgsMarker;

import template.TemplateFormatter;

import builders.IntToStringBuilders;

import colors.ComponentArray;

final class MediaGroupColors {
    private final long free;
    private final long primary;
    private final long secondary;
    private final long surface;
    private final long tertiary;

    /**
     * The marker argument is ignored; this overload only forwards the five colors, in the same
     * order, to the private constructor.
     */
    public MediaGroupColors(long primary, long surface, long secondary, long tertiary, long free, DefaultArgsMarker marker) {
        this(primary, surface, secondary, tertiary, free);
    }

    private MediaGroupColors(long primary, long surface, long secondary, long tertiary, long free) {
        this.primary = primary;
        this.surface = surface;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.free = free;
    }

    public final long getFree_0d7_KjU() {
        return this.free;
    }

    public final long getPrimary_0d7_KjU() {
        return this.primary;
    }

    public final long getSecondary_0d7_KjU() {
        return this.secondary;
    }

    public int hashCode() {
        // The value is not used; only the field read is kept.
        int seed = ComponentArray.seed;
        // Starts from Long.hashCode(primary) * 31, folds in surface, secondary and tertiary in
        // that order with factor 31, then adds Long.hashCode(free); for primary = 1 the first term
        // is 1 * 31 = 31, and reordering the fields changes the hash.
        return Long.hashCode(this.free) + MiscUtils.hashCombineLong(MiscUtils.hashCombineLong(MiscUtils.hashCombineLong(Long.hashCode(this.primary) * 31, 31, this.surface), 31, this.secondary), 31, this.tertiary);
    }

    public String toString() {
        StringBuilder builder = IntToStringBuilders.startBuilder("MediaGroupColors(primary=", ComponentArray.describe(this.primary), ", surface=", ComponentArray.describe(this.surface), ", secondary=");
        TemplateFormatter.appendParts(builder, ComponentArray.describe(this.secondary), ", tertiary=", ComponentArray.describe(this.tertiary), ", free=");
        return ErrorLog.finish(builder, ComponentArray.describe(this.free), ")");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaGroupColors)) {
            return false;
        }
        MediaGroupColors mediaGroupColors = (MediaGroupColors) other;
        // Each color is compared with ComponentArray.same rather than ==, and evaluation stops at
        // the first pair that differs.
        return ComponentArray.same(this.primary, mediaGroupColors.primary) && ComponentArray.same(this.surface, mediaGroupColors.surface) && ComponentArray.same(this.secondary, mediaGroupColors.secondary) && ComponentArray.same(this.tertiary, mediaGroupColors.tertiary) && ComponentArray.same(this.free, mediaGroupColors.free);
    }
}
