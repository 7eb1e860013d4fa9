/*
 * Lists person genders and parses stored text into them, falling back to UNSPECIFIED.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.util.Locale;

import lombok.Getter;

public enum Gender {
    MALE,
    FEMALE,
    OTHER,
    UNSPECIFIED;

    @Getter
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());



        public static Gender fromString(String value) {
            // The text is only uppercased, not trimmed. "female" gives FEMALE, but " male" or null
            // gives UNSPECIFIED, as does the text "UNSPECIFIED" itself, through the fallback.
            String v = value != null ? value.toUpperCase(Locale.ROOT) : null;
            if (v != null) {
                switch (v) {
                    case "MALE" -> { return Gender.MALE; }
                    case "FEMALE" -> { return Gender.FEMALE; }
                    case "OTHER" -> { return Gender.OTHER; }
                }
            }
            return Gender.UNSPECIFIED;
        }

}
