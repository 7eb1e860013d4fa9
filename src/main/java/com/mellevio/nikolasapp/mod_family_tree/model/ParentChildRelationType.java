package com.mellevio.nikolasapp.mod_family_tree.model;

import be.EnumEntries;

import fg.d_2;

import ie.g_2;
import ie.Intrinsics;

import java.util.Locale;

import re.l_2;

/**
 * NONE is never produced by the GEDCOM or MREL/FREL parsers. Only fromString("none") returns it.
 */
public enum ParentChildRelationType {
    BIOLOGICAL,
    ADOPTIVE,
    FOSTER,
    STEP,
    UNKNOWN,
    NONE;

    private static final EnumEntries<ParentChildRelationType> $ENTRIES = d_2.s(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 defaultConstructorMarker) {
            this();
        }

        /**
         * Null input defaults to BIOLOGICAL, but an unrecognized value gives UNKNOWN. Absence and
         * an unknown value are kept apart.
         */
        public final ParentChildRelationType fromGedcomPedi(String pedi) {
            if (pedi == null || l_2.w0(pedi)) {
                return ParentChildRelationType.BIOLOGICAL;
            }
            String lowerCase = pedi.toLowerCase(Locale.ROOT);
            Intrinsics.e(lowerCase, "toLowerCase(...)");
            String string = l_2.T0(lowerCase).toString();
            switch (string) {
                case "adopted":
                    return ParentChildRelationType.ADOPTIVE;
                case "birth":
                    return ParentChildRelationType.BIOLOGICAL;
                case "foster":
                    return ParentChildRelationType.FOSTER;
                // "sealing" is treated as a birth relation.
                case "sealing":
                    return ParentChildRelationType.BIOLOGICAL;
                default:
                    return ParentChildRelationType.UNKNOWN;
            }
        }

        /**
         * Matches constant names case-insensitively. A name that matches no constant makes valueOf
         * throw IllegalArgumentException, which is caught and mapped to BIOLOGICAL, so this never
         * throws for string input.
         */
        public final ParentChildRelationType fromString(String value) {
            if (value == null || l_2.w0(value)) {
                return ParentChildRelationType.BIOLOGICAL;
            }
            try {
                String upperCase = value.toUpperCase(Locale.ROOT);
                Intrinsics.e(upperCase, "toUpperCase(...)");
                return ParentChildRelationType.valueOf(upperCase);
            } catch (IllegalArgumentException e) {
                return ParentChildRelationType.BIOLOGICAL;
            }
        }

        /**
         * Accepts more synonyms than fromGedcomPedi, such as "natural" and "step". Unrecognized
         * values still give UNKNOWN.
         */
        public final ParentChildRelationType fromMrelFrel(String frel) {
            if (frel == null || l_2.w0(frel)) {
                return ParentChildRelationType.BIOLOGICAL;
            }
            String lowerCase = frel.toLowerCase(Locale.ROOT);
            Intrinsics.e(lowerCase, "toLowerCase(...)");
            String string = l_2.T0(lowerCase).toString();
            switch (string) {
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
    }

    public static EnumEntries<ParentChildRelationType> getEntries() {
        return $ENTRIES;
    }
}
