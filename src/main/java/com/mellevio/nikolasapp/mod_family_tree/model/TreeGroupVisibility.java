/*
 * Defines the visibility levels of a tree group and converts them to and from lowercase strings.
 * toApiString writes the lowercase name, and fromString reads it back, defaulting to PRIVATE.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public enum TreeGroupVisibility {
    PRIVATE,
    DEFAULT,
    PUBLIC;

    private static final EnumEntries<TreeGroupVisibility> $ENTRIES = EnumEntriesKt.enumEntries(values());



        /**
         * Matches case-insensitively but without trimming. Null, unknown text and padded input
         * such as " public" all give PRIVATE. Each string from toApiString reads back to the
         * constant that produced it.
         */
        public static TreeGroupVisibility fromString(String value) {
            if (value == null) {
                return TreeGroupVisibility.PRIVATE;
            }
            switch (value.toLowerCase(Locale.ROOT)) {
                case "default":
                    return TreeGroupVisibility.DEFAULT;
                case "private":
                    return TreeGroupVisibility.PRIVATE;
                case "public":
                    return TreeGroupVisibility.PUBLIC;
                default:
                    return TreeGroupVisibility.PRIVATE;
            }
        }

    public static EnumEntries<TreeGroupVisibility> getEntries() {
        return $ENTRIES;
    }

    /**
     * Lowercasing with Locale.ROOT yields exactly "private", "default" or "public", the three
     * strings fromString recognises, whatever the device locale.
     */
    public final String toApiString() {
        String lowerCase = name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
