/*
 * Immutable value pairing a DiagnosticLayer with a text, both checked non-null at construction.
 * Equality, hashing and toString all depend on both fields.
 */
package com.mellevio.nikolasapp.mod_core.util;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticEntry {
    private final DiagnosticLayer layer;
    private final String text;

    public DiagnosticEntry(DiagnosticLayer layer, String text) {
        Intrinsics.checkNotNullParameter(layer, "layer");
        Intrinsics.checkNotNullParameter(text, "text");
        this.layer = layer;
        this.text = text;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiagnosticEntry)) {
            return false;
        }
        DiagnosticEntry entry = (DiagnosticEntry) other;
        return this.layer == entry.layer && Intrinsics.areEqual(this.text, entry.text);
    }

    public int hashCode() {
        // Computed as the layer hash times 31 plus the text hash. This agrees with equals, since
        // both fields feed each side.
        return this.text.hashCode() + (this.layer.hashCode() * 31);
    }

    public String toString() {
        return "DiagnosticEntry(layer=" + this.layer + ", text=" + this.text + ")";
    }
}
