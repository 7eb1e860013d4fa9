/*
 * Converts text between Cyrillic and Latin script and normalizes it to title case, using four
 * fixed lookup tables in static fields. Each transliteration scans left to right, tries its
 * two-character table before its one-character table, and copies unmatched characters unchanged.
 * Latin to Cyrillic can consume two input characters for one output letter and carries the input's
 * capitalization over. The three whole-string methods return blank input as is, and no method
 * keeps state between calls.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Text helpers used by the family tree import:
 * - Cyrillic ↔ Latin transliteration
 * - Title-case normalization
 */
public final class TextTransformUtils {

    /**
     * Static initializers run in textual order, so this instance is created before the lookup
     * tables exist. That is harmless only because the empty constructor reads none of them.
     */
    public static final TextTransformUtils INSTANCE = new TextTransformUtils();

    private TextTransformUtils() {}

    /**
     * Upper-cases the first character of a word, leaving the rest unchanged.
     */
    public static CharSequence capitalizeWord(String word) {
        return capitalizeFirst(word);
    }

    /**
     * Returns an empty word itself. Otherwise only index 0 is upper-cased, with the
     * locale-independent Character.toUpperCase, so "mcDonald" becomes "McDonald" and the rest
     * keeps its case.
     */
    private static final CharSequence capitalizeFirst(String word) {
        if (word.isEmpty()) {
            return word;
        }
        char first = Character.toUpperCase(word.charAt(0));
        return first + word.substring(1);
    }

    /**
     * Convert a string to title case (each word capitalised).
     * Collapses runs of whitespace to single spaces.
     */
    public static String toTitleCase(String text) {
        // Whitespace-only input such as "   " comes back unchanged rather than trimmed to an empty
        // string.
        if (StringsKt.isBlank(text)) {
            return text;
        }
        // Lowering the whole text first, with the default locale, lets capitalizeWord produce true
        // title case, so "jOHN SMITH" becomes "John Smith".
        String lower = text.toLowerCase(Locale.getDefault());
        // The limit of -1 keeps empty pieces at both ends, so inner runs collapse but edge
        // whitespace stays as one space. For example, "  ann  lee " splits into "", "ann", "lee"
        // and "", which join to " Ann Lee ".
        return java.util.Arrays.stream(lower.split("\\s+", -1)).map(TextTransformUtils::capitalizeWord).collect(java.util.stream.Collectors.joining(" "));
    }

    /**
     * Transliterate Cyrillic characters to Latin.
     * Characters without a mapping pass through unchanged.
     */
    public static String transliterateCyrillicToLatin(String text) {
        if (StringsKt.isBlank(text)) {
            return text;
        }
        StringBuilder buf = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);

            // Letters written with two Latin characters
            String twoChar = cyrillicToLatinTwoChar.get(String.valueOf(ch));
            // A hit appends two Latin characters but advances the index past only the one input
            // character.
            if (twoChar != null) {
                buf.append(twoChar);
                i++;
                continue;
            }
            // A missing key yields null, and the original character, such as a digit or a space,
            // is appended instead.
            String single = cyrillicToLatinMap.get(ch);
            buf.append(single != null ? single : ch);
            i++;
        }
        return buf.toString();
    }

    /**
     * Transliterate Latin characters to Cyrillic.
     * Characters without a mapping pass through unchanged.
     */
    public static String transliterateLatinToCyrillic(String text) {
        if (StringsKt.isBlank(text)) {
            return text;
        }
        StringBuilder buf = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char ch = text.charAt(i);
            // At the last index nextCh is null and pairKey holds a single character. That key
            // matches no two-character entry, so the one-character path handles it.
            Character nextCh = i + 1 < text.length() ? text.charAt(i + 1) : null;
            String pairKey = "" + ch + (nextCh != null ? String.valueOf(nextCh) : "");

            // Lower-casing the pair with Locale.ROOT lets "LJ", "Lj" and "lJ" all match the
            // lowercase key.
            String cyrillic = latinToCyrillicTwoChar.get(pairKey.toLowerCase(Locale.ROOT));
            if (cyrillic != null) {
                // If both input characters are upper case, the whole result is upper-cased. If
                // only the first is, only the first output character is. Otherwise the table's
                // lowercase value is kept, so "lJ" stays lowercase.
                if (Character.isUpperCase(ch) && nextCh != null && Character.isUpperCase(nextCh)) {
                    cyrillic = cyrillic.toUpperCase(Locale.ROOT);
                } else if (Character.isUpperCase(ch)) {
                    char upper = Character.toUpperCase(cyrillic.charAt(0));
                    cyrillic = upper + cyrillic.substring(1);
                }
                buf.append(cyrillic);
                // Skips both matched characters so that the second is not converted again on its
                // own.
                i += 2;
                continue;
            }

            // The one-character table has only lowercase keys, so the input is lowered for lookup
            // and the output is upper-cased again when the input was upper case.
            char lower = Character.toLowerCase(ch);
            Character single = latinToCyrillicMap.get(lower);
            if (single != null) {
                char out = single;
                buf.append(Character.isUpperCase(ch) ? Character.toUpperCase(out) : out);
            } else {
                buf.append(ch);
            }
            i++;
        }
        return buf.toString();
    }


    // Single-char Cyrillic → Latin
    private static final java.util.Map<Character, String> cyrillicToLatinMap;

    static {
        // Some values are two characters long or punctuation, so the output can be longer than the
        // input.
        cyrillicToLatinMap = MapsKt.mapOf(
                new Pair('\u0410', "A"), new Pair('\u0430', "a"),
                new Pair('\u0411', "B"), new Pair('\u0431', "b"),
                new Pair('\u0412', "V"), new Pair('\u0432', "v"),
                new Pair('\u0413', "G"), new Pair('\u0433', "g"),
                new Pair('\u0414', "D"), new Pair('\u0434', "d"),
                new Pair('\u0415', "E"), new Pair('\u0435', "e"),
                new Pair('\u0416', "\u017d"), new Pair('\u0436', "\u017e"),
                new Pair('\u0417', "Z"), new Pair('\u0437', "z"),
                new Pair('\u0418', "I"), new Pair('\u0438', "i"),
                new Pair('\u0408', "J"), new Pair('\u0458', "j"),
                new Pair('\u041a', "K"), new Pair('\u043a', "k"),
                new Pair('\u041b', "L"), new Pair('\u043b', "l"),
                new Pair('\u041c', "M"), new Pair('\u043c', "m"),
                new Pair('\u041d', "N"), new Pair('\u043d', "n"),
                new Pair('\u041e', "O"), new Pair('\u043e', "o"),
                new Pair('\u041f', "P"), new Pair('\u043f', "p"),
                new Pair('\u0420', "R"), new Pair('\u0440', "r"),
                new Pair('\u0421', "S"), new Pair('\u0441', "s"),
                new Pair('\u0422', "T"), new Pair('\u0442', "t"),
                new Pair('\u0423', "U"), new Pair('\u0443', "u"),
                new Pair('\u0424', "F"), new Pair('\u0444', "f"),
                new Pair('\u0425', "H"), new Pair('\u0445', "h"),
                new Pair('\u0426', "C"), new Pair('\u0446', "c"),
                new Pair('\u0427', "\u010c"), new Pair('\u0447', "\u010d"),
                new Pair('\u0428', "\u0160"), new Pair('\u0448', "\u0161"),
                new Pair('\u0402', "\u0110"), new Pair('\u0452', "\u0111"),
                new Pair('\u040b', "\u0106"), new Pair('\u045b', "\u0107"),
                new Pair('\u0401', "\u00cb"), new Pair('\u0451', "\u00eb"),
                new Pair('\u0419', "J"), new Pair('\u0439', "j"),
                new Pair('\u0429', "\u0160\u010d"), new Pair('\u0449', "\u0161\u010d"),
                new Pair('\u042a', "\""), new Pair('\u044a', "\""),
                new Pair('\u042b', "Y"), new Pair('\u044b', "y"),
                new Pair('\u042c', "'"), new Pair('\u044c', "'"),
                new Pair('\u042d', "\u00c8"), new Pair('\u044d', "\u00e8"),
                new Pair('\u042e', "Ju"), new Pair('\u044e', "ju"),
                new Pair('\u042f', "Ja"), new Pair('\u044f', "ja")
        );
    }

    // Cyrillic letters written with two Latin characters
    private static final java.util.Map<String, String> cyrillicToLatinTwoChar = MapsKt.mapOf(
            new Pair("\u0409", "Lj"), new Pair("\u0459", "lj"),
            new Pair("\u040a", "Nj"), new Pair("\u045a", "nj"),
            new Pair("\u040f", "D\u017e"), new Pair("\u045f", "d\u017e")
    );

    // Latin → Cyrillic single char
    private static final java.util.Map<Character, Character> latinToCyrillicMap = MapsKt.mapOf(
            new Pair('a', '\u0430'), new Pair('b', '\u0431'),
            new Pair('v', '\u0432'), new Pair('g', '\u0433'),
            new Pair('d', '\u0434'), new Pair('e', '\u0435'),
            new Pair('\u017e', '\u0436'), new Pair('z', '\u0437'),
            new Pair('i', '\u0438'), new Pair('j', '\u0458'),
            new Pair('k', '\u043a'), new Pair('l', '\u043b'),
            new Pair('m', '\u043c'), new Pair('n', '\u043d'),
            new Pair('o', '\u043e'), new Pair('p', '\u043f'),
            new Pair('r', '\u0440'), new Pair('s', '\u0441'),
            new Pair('t', '\u0442'), new Pair('u', '\u0443'),
            new Pair('f', '\u0444'), new Pair('h', '\u0445'),
            new Pair('c', '\u0446'), new Pair('\u010d', '\u0447'),
            new Pair('\u0161', '\u0448'), new Pair('\u0111', '\u0452'),
            new Pair('\u0107', '\u045b')
    );

    // Latin → Cyrillic two-char
    private static final java.util.Map<String, String> latinToCyrillicTwoChar = MapsKt.mapOf(
            new Pair("lj", "\u0459"), new Pair("nj", "\u045a"),
            new Pair("d\u017e", "\u045f")
    );
}
