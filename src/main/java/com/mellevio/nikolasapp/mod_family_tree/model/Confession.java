package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;

import lombok.Getter;

import kotlin.text.StringsKt;

/**
 * Common confession/religion categories for genealogical records.
 * Includes historically relevant confessional identities for family history research.
 */
public enum Confession {

    // Christian traditions
    CATHOLIC("✝"),
    PROTESTANT("✝"),
    REFORMED("✝"),
    ANGLICAN("✝"),

    // Orthodox traditions
    ORTHODOX_SERBIAN("✟"),
    ORTHODOX_GREEK("☩"),
    ORTHODOX_RUSSIAN("☦"),
    ORTHODOX_ROMANIAN("☦"),
    ORTHODOX_BULGARIAN("☦"),
    ORTHODOX_UKRAINIAN("☦"),
    ORTHODOX_GEORGIAN("☦"),
    ORTHODOX_OTHER("☦"),

    // Muslim traditions
    MUSLIM_SUNNI("☪"),
    MUSLIM_SHIA("☪"),
    MUSLIM_OTHER("☪"),

    // Other religions
    JEWISH("✡"),
    BUDDHIST("☸"),
    HINDU("ॐ"),

    // Special values
    NONE,         // No religious affiliation
    OTHER("✦"),
    UNKNOWN;      // Not known for this person

    @Getter
    private static final EnumEntries<Confession> entries = EnumEntriesKt.enumEntries(values());
    private final String symbol;

    // Written out: Kotlin callers compile before Lombok runs.
    public String getSymbol() {
        return symbol;
    }

    Confession(String symbol) {
        this.symbol = symbol;
    }

    Confession() {
        this(null);
    }

    /**
     * Converts a string to Confession enum, case-insensitive.
     */


        public static Confession fromString(String value) {
            // Null, empty or whitespace-only input gives UNKNOWN.
            if (value == null || StringsKt.isBlank(value)) {
                return UNKNOWN;
            }
            // Uppercased with the root locale, then trimmed, so " catholic " matches CATHOLIC.
            // Multiword values need underscores, e.g. "orthodox_serbian".
            String normalized = StringsKt.trim(value.toUpperCase(Locale.ROOT)).toString();
            Iterator<Confession> iterator = Confession.getEntries().iterator();
            while (iterator.hasNext()) {
                Confession entry = iterator.next();
                if (entry.name().equals(normalized)) {
                    return entry;
                }
            }
            // Handle common variations
            if (Intrinsics.areEqual(normalized, "ORTHODOX")) return ORTHODOX_OTHER;
            if (Intrinsics.areEqual(normalized, "MUSLIM")) return MUSLIM_OTHER;
            return UNKNOWN;
        }

        public static boolean isOrthodox(Confession confession) {
            // The trailing underscore is part of the prefix, so ORTHODOX_OTHER counts. A null
            // argument throws.
            return StringsKt.startsWith(confession.name(), "ORTHODOX_", false);
        }

        public static boolean isMuslim(Confession confession) {
            return StringsKt.startsWith(confession.name(), "MUSLIM_", false);
        }

        public static boolean requiresDetail(Confession confession) {
            // Only OTHER asks for extra free text.
            return confession == OTHER;
        }

}
