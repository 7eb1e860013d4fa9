/*
 * Turns a first name into an initial with a trailing dot, using the mother tongue to decide
 * whether Cyrillic letters and Latin digraphs get special handling.
 */
package com.mellevio.nikolasapp.mod_core.util.language;

import com.mellevio.nikolasapp.mod_family_tree.model.Language;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;

public final class SerbianTextUtils {
    public static final SerbianTextUtils INSTANCE = new SerbianTextUtils();

    // Common Latin digraphs in Balkan name spelling. A name starting with
    // one gets the whole digraph as its initial ("Ljubica" → "Lj.").
    private static final List<String> LATIN_DIGRAPHS = Arrays.asList(
        "Lj", "lj", "Nj", "nj", "Dž", "dž", "Dz", "dz", "Dj", "dj", "Dđ", "dđ"
    );

    /**
     * Only these languages enable the Cyrillic and digraph rules in getMiddleInitial.
     */
    private static final Set<Language> SOUTH_SLAVIC_LANGUAGES = new LinkedHashSet<>(Arrays.asList(
        Language.SR_CYRL,
        Language.SR_LATN,
        Language.BS,
        Language.HR,
        Language.SL
    ));

    public static final int $stable = 8;

    private SerbianTextUtils() {}

    public final String getMiddleInitial(String firstName, Language motherTongue) {
        if (StringsKt.isBlank(firstName)) return "";
        // Trimming makes charAt(0) the first visible character; the blank check above guarantees
        // one exists.
        String name = StringsKt.trim(firstName).toString();

        if (SOUTH_SLAVIC_LANGUAGES.contains(motherTongue)) {
            // Cyrillic letters are returned without uppercasing, so a lowercase first letter stays
            // lowercase.
            if (isCyrillic(name.charAt(0))) return name.charAt(0) + ".";
            for (String digraph : LATIN_DIGRAPHS) {
                // Matching is case-sensitive: "ljubica" hits "lj" and yields "Lj.", but "LJubica"
                // matches no listed digraph and falls through to "L.".
                if (name.startsWith(digraph)) {
                    return Character.toUpperCase(digraph.charAt(0))
                            + digraph.substring(1).toLowerCase(Locale.ROOT) + ".";
                }
            }
        }
        // Other languages, and names without a listed digraph, get just the uppercased first
        // character.
        return Character.toUpperCase(name.charAt(0)) + ".";
    }

    private boolean isCyrillic(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CYRILLIC ||
            block == Character.UnicodeBlock.CYRILLIC_SUPPLEMENTARY ||
            block == Character.UnicodeBlock.CYRILLIC_EXTENDED_A ||
            block == Character.UnicodeBlock.CYRILLIC_EXTENDED_B;
    }
}
