/*
 * Stores five colours, each packed in a long, as an immutable value whose equality, hashing and
 * text cover all of them. equals compares field by field through ComponentArray.colorEquals, and
 * hashCode folds the five in declaration order. toString prints each colour through
 * ComponentArray.colorToString. The public constructor ignores its marker and forwards to the
 * private one, which needs no null checks because every field is primitive.
 */
package com.mellevio.nikolasapp.mod_family_tree.ui.personedit.tabs;

import app.calls.MiscUtils;

import hashing.ErrorLog;

import kotlin.jvm.internal.DefaultConstructorMarker;

import text.TemplateFormatter;

import builders.IntToStringBuilders;

import graphics.ComponentArray;

final class DocumentGroupColors {
    private final long primary;
    private final long surface;
    private final long secondary;
    private final long tertiary;
    private final long free;

    public DocumentGroupColors(long primary, long surface, long secondary, long tertiary, long free,
            DefaultConstructorMarker marker) {
        this(primary, surface, secondary, tertiary, free);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentGroupColors)) {
            return false;
        }
        DocumentGroupColors colors = (DocumentGroupColors) o;
        // Returns false at the first differing colour, so the order primary, surface, secondary,
        // tertiary, free decides which comparison runs.
        if (!ComponentArray.colorEquals(primary, colors.primary)) {
            return false;
        }
        if (!ComponentArray.colorEquals(surface, colors.surface)) {
            return false;
        }
        if (!ComponentArray.colorEquals(secondary, colors.secondary)) {
            return false;
        }
        if (!ComponentArray.colorEquals(tertiary, colors.tertiary)) {
            return false;
        }
        if (!ComponentArray.colorEquals(free, colors.free)) {
            return false;
        }
        return true;
    }

    public final long getFree_0d7_KjU() {
        return free;
    }

    public final long getPrimary_0d7_KjU() {
        return primary;
    }

    public final long getSecondary_0d7_KjU() {
        return secondary;
    }

    @Override
    public int hashCode() {
        long primary = this.primary;
        // Unused read of the colour class's static field.
        int stability = ComponentArray.stable;
        // primary's hash times 31 seeds the value. Then surface, secondary and tertiary are folded
        // in through combineLong with 31 each, innermost call first.
        int combined = ErrorLog.combineLong(
                ErrorLog.combineLong(ErrorLog.combineLong(Long.hashCode(primary) * 31, 31, surface), 31, secondary),
                31, tertiary);
        // free is added last with no multiply. So two instances differing only in free have hashes
        // that differ by the difference of the two Long.hashCode values.
        return Long.hashCode(free) + combined;
    }

    @Override
    public String toString() {
        String primaryText = ComponentArray.colorToString(primary);
        String surfaceText = ComponentArray.colorToString(surface);
        String secondaryText = ComponentArray.colorToString(secondary);
        String tertiaryText = ComponentArray.colorToString(tertiary);
        String freeText = ComponentArray.colorToString(free);
        // The text is assembled in three steps, with labels and values passed in field order. The
        // builder is started with primary and surface, appendAll adds secondary and tertiary, and
        // appendAndBuild adds free and the closing parenthesis.
        StringBuilder builder = IntToStringBuilders.startBuilder("DocumentGroupColors(primary=", primaryText,
                ", surface=", surfaceText, ", secondary=");
        TemplateFormatter.appendAll(builder, secondaryText, ", tertiary=", tertiaryText, ", free=");
        return MiscUtils.appendAndBuild(builder, freeText, ")");
    }

    private DocumentGroupColors(long primary, long surface, long secondary, long tertiary, long free) {
        this.primary = primary;
        this.surface = surface;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.free = free;
    }
}
