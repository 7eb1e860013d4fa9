/*
 * Classifies how a child is linked to a parent and parses that link from three kinds of text.
 * fromGedcomPedi reads GEDCOM pedigree keywords, fromString reads constant names, and fromMrelFrel
 * reads relation keywords. All three parsers treat null or blank input as BIOLOGICAL. Unrecognised
 * text becomes UNKNOWN in the two keyword parsers but BIOLOGICAL in fromString.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import kotlin.text.StringsKt;

public enum ParentChildRelationType {
    BIOLOGICAL,
    ADOPTIVE,
    FOSTER,
    STEP,
    UNKNOWN,
    NONE;

    private static final EnumEntries<ParentChildRelationType> $ENTRIES = EnumEntriesKt.enumEntries(values());



        /**
         * Lowercases with Locale.ROOT and trims before matching. For example, " Adopted " becomes
         * "adopted" and gives ADOPTIVE. Both "birth" and "sealing" give BIOLOGICAL. "step" is not
         * recognised here and gives UNKNOWN, unlike fromMrelFrel.
         */
        public static ParentChildRelationType fromGedcomPedi(String pedi) {
            if (pedi == null || StringsKt.isBlank(pedi)) {
                return ParentChildRelationType.BIOLOGICAL;
            }
            String lowerCase = pedi.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            String normalized = StringsKt.trim(lowerCase).toString();
            switch (normalized) {
                case "adopted":
                    return ParentChildRelationType.ADOPTIVE;
                case "birth":
                    return ParentChildRelationType.BIOLOGICAL;
                case "foster":
                    return ParentChildRelationType.FOSTER;
                case "sealing":
                    return ParentChildRelationType.BIOLOGICAL;
                default:
                    return ParentChildRelationType.UNKNOWN;
            }
        }

        /**
         * Uppercases and looks up the constant by exact name, catching the
         * IllegalArgumentException valueOf throws on a miss. As a result, "foster" gives FOSTER
         * and "none" gives NONE, but " foster" (untrimmed) and "xyz" both fall back to BIOLOGICAL.
         */
        public static ParentChildRelationType fromString(String value) {
            if (value == null || StringsKt.isBlank(value)) {
                return ParentChildRelationType.BIOLOGICAL;
            }
            try {
                String upperCase = value.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                return ParentChildRelationType.valueOf(upperCase);
            } catch (IllegalArgumentException e) {
                return ParentChildRelationType.BIOLOGICAL;
            }
        }

        /**
         * Accepts synonyms: "adopted" and "adoptive" give ADOPTIVE, and "birth", "biological" and
         * "natural" give BIOLOGICAL. This is the only parser that can yield STEP. Input is
         * lowercased and trimmed first; anything else gives UNKNOWN.
         */
        public static ParentChildRelationType fromMrelFrel(String frel) {
            if (frel == null || StringsKt.isBlank(frel)) {
                return ParentChildRelationType.BIOLOGICAL;
            }
            String lowerCase = frel.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            String normalized = StringsKt.trim(lowerCase).toString();
            switch (normalized) {
                case "adopted":
                    return ParentChildRelationType.ADOPTIVE;
                case "adoptive":
                    return ParentChildRelationType.ADOPTIVE;
                case "birth":
                    return ParentChildRelationType.BIOLOGICAL;
                case "biological":
                    return ParentChildRelationType.BIOLOGICAL;
                case "foster":
                    return ParentChildRelationType.FOSTER;
                case "natural":
                    return ParentChildRelationType.BIOLOGICAL;
                case "step":
                    return ParentChildRelationType.STEP;
                default:
                    return ParentChildRelationType.UNKNOWN;
            }
        }

    public static EnumEntries<ParentChildRelationType> getEntries() {
        return $ENTRIES;
    }
}
