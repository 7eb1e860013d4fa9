/*
 * Lists the GEDCOM qualifiers that can come before a date and converts them to and from their
 * keywords. NONE stands for an exact date and carries no keyword. BET is the only modifier that
 * needs a second date.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.util.Locale;

import lombok.Getter;

import kotlin.text.StringsKt;

/**
 * Modifiers for uncertain or approximate dates.
 * Maps to GEDCOM date modifier keywords.
 */
public enum DateModifier {
    NONE,           // Exact date, no modifier
    ABT,            // About / circa
    CAL,            // Calculated
    EST,            // Estimated
    BEF,            // Before
    AFT,            // After
    BET;            // Between two dates

    @Getter
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public String toGedcomString() {
        return switch (this) {
            // NONE produces no keyword text, so an exact date is written with nothing before it.
            case NONE -> "";
            case ABT -> "ABT";
            case CAL -> "CAL";
            case EST -> "EST";
            case BEF -> "BEF";
            case AFT -> "AFT";
            case BET -> "BET";
        };
    }

    public final boolean requiresRangeEnd() {
        return this == BET;
    }



        public static DateModifier fromGedcomString(String value) {
            if (value == null || StringsKt.isBlank(value)) {
                return NONE;
            }
            // Uppercases and then trims, so " abt " gives ABT. Blank input, null, or unrecognized
            // text such as "FROM" gives NONE.
            return switch (StringsKt.trim(value.toUpperCase(Locale.ROOT)).toString()) {
                case "ABT" -> ABT;
                case "CAL" -> CAL;
                case "EST" -> EST;
                case "BEF" -> BEF;
                case "AFT" -> AFT;
                case "BET" -> BET;
                default -> NONE;
            };
        }


}
