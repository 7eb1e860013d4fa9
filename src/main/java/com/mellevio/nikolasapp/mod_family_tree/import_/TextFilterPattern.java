/*
 * Lists the choices for cleaning up imported names. Each constant carries a label string resource,
 * an example string resource and a regex for the text to strip. NONE has 0 as its example resource
 * and an empty regex. getEntries returns the constants as an EnumEntries list built once from
 * values().
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import com.mellevio.nikolasapp.R;

import kotlin.enums.EnumEntries;

/**
 * Filter pattern types for name text cleanup during import.
 * Removes parenthetical notes, brackets, or other patypical patterns from imported names.
 */
public enum TextFilterPattern {
    /**
     * Matches optional whitespace, then "(", then any characters other than ")", then ")": in
     * "Ivan (Jr)" it matches " (Jr)".
     */
    ROUND_BRACKETS(R.string.filter_pattern_round_brackets, R.string.filter_example_round_brackets, "\\s*\\([^)]*\\)"),
    SQUARE_BRACKETS(R.string.filter_pattern_square_brackets, R.string.filter_example_square_brackets, "\\s*\\[[^\\]]*\\]"),
    /**
     * Matches from any whitespace before the first slash to the end of the line: in "Ana / Anna"
     * it matches " / Anna".
     */
    AFTER_SLASH(R.string.filter_pattern_after_slash, R.string.filter_example_after_slash, "\\s*/.*"),
    /**
     * Matches from the first hyphen onward, so in "Mary-Jane" it matches "-Jane" as well.
     */
    AFTER_HYPHEN(R.string.filter_pattern_after_hyphen, R.string.filter_example_after_hyphen, "\\s*-.*"),
    /**
     * An example resource of 0 means NONE has no example to show.
     */
    NONE(R.string.filter_pattern_none, 0, "");

    private final int labelRes;
    private final int exampleRes;
    private final String regex;

    TextFilterPattern(int labelRes, int exampleRes, String regex) {
        this.labelRes = labelRes;
        this.exampleRes = exampleRes;
        this.regex = regex;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public String getRegex() {
        return regex;
    }

    /**
     * Built from values(), so the order of entries follows declaration order and ends with NONE.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
