/*
 * Enumerates selectable nationalities under two-letter constant names, plus the fallbacks OTHER
 * and UNKNOWN, each carrying a flag string fixed by its constructor. fromString turns free text
 * into a constant and sends null, blank or unrecognised input to UNKNOWN. requiresDetail singles
 * out OTHER as the only choice that needs extra information.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;

import kotlin.text.StringsKt;

public enum Nationality {
    DE("\ud83c\udde9\ud83c\uddea"),
    AT("\ud83c\udde6\ud83c\uddf9"),
    CH("\ud83c\udde8\ud83c\udded"),
    LI("\ud83c\uddf1\ud83c\uddee"),
    RS("\ud83c\uddf7\ud83c\uddf8"),
    HR("\ud83c\udded\ud83c\uddf7"),
    BA("\ud83c\udde7\ud83c\udde6"),
    SI("\ud83c\uddf8\ud83c\uddee"),
    ME("\ud83c\uddf2\ud83c\uddea"),
    MK("\ud83c\uddf2\ud83c\uddf0"),
    XK("\ud83c\uddfd\ud83c\uddf0"),
    AL("\ud83c\udde6\ud83c\uddf1"),
    PL("\ud83c\uddf5\ud83c\uddf1"),
    CZ("\ud83c\udde8\ud83c\uddff"),
    SK("\ud83c\uddf8\ud83c\uddf0"),
    HU("\ud83c\udded\ud83c\uddfa"),
    RO("\ud83c\uddf7\ud83c\uddf4"),
    BG("\ud83c\udde7\ud83c\uddec"),
    UA("\ud83c\uddfa\ud83c\udde6"),
    RU("\ud83c\uddf7\ud83c\uddfa"),
    BY("\ud83c\udde7\ud83c\uddfe"),
    MD("\ud83c\uddf2\ud83c\udde9"),
    FR("\ud83c\uddeb\ud83c\uddf7"),
    NL("\ud83c\uddf3\ud83c\uddf1"),
    BE("\ud83c\udde7\ud83c\uddea"),
    LU("\ud83c\uddf1\ud83c\uddfa"),
    IT("\ud83c\uddee\ud83c\uddf9"),
    ES("\ud83c\uddea\ud83c\uddf8"),
    PT("\ud83c\uddf5\ud83c\uddf9"),
    GR("\ud83c\uddec\ud83c\uddf7"),
    GB("\ud83c\uddec\ud83c\udde7"),
    IE("\ud83c\uddee\ud83c\uddea"),
    SE("\ud83c\uddf8\ud83c\uddea"),
    NO("\ud83c\uddf3\ud83c\uddf4"),
    DK("\ud83c\udde9\ud83c\uddf0"),
    FI("\ud83c\uddeb\ud83c\uddee"),
    TR("\ud83c\uddf9\ud83c\uddf7"),
    US("\ud83c\uddfa\ud83c\uddf8"),
    CA("\ud83c\udde8\ud83c\udde6"),
    AU("\ud83c\udde6\ud83c\uddfa"),
    AR("\ud83c\udde6\ud83c\uddf7"),
    BR("\ud83c\udde7\ud83c\uddf7"),
    OTHER("\ud83c\udf0d"),
    UNKNOWN("\u2753");

    /**
     * Created once from values() so getEntries returns one shared list instead of a fresh array
     * clone per call.
     */
    private static final EnumEntries<Nationality> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant by the constructor and returned unchanged by getFlag.
     */
    private final String flag;



        /**
         * Null or blank input returns UNKNOWN at once. Otherwise the input is uppercased with
         * Locale.ROOT, trimmed and compared exactly against each constant name. For example, " de
         * " becomes "DE" and matches DE, while "germany" matches nothing and gives UNKNOWN. The
         * words "other" and "unknown" match their constants by name.
         */
        public static Nationality fromString(String code) {
            Nationality match;
            if (code == null || StringsKt.isBlank(code)) {
                return Nationality.UNKNOWN;
            }
            String uppercase = code.toUpperCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(uppercase, "toUpperCase(...)");
            String normalized = StringsKt.trim(uppercase).toString();
            Iterator<Nationality> it = Nationality.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                if (Intrinsics.areEqual(match.name(), normalized)) {
                    break;
                }
            }
            return match == null ? Nationality.UNKNOWN : match;
        }

        /**
         * True only for OTHER; UNKNOWN and every country constant give false, and a null argument
         * is rejected with an exception.
         */
        public static boolean requiresDetail(Nationality country) {
            Intrinsics.checkNotNullParameter(country, "country");
            return country == Nationality.OTHER;
        }

    Nationality(String flag) {
        this.flag = flag;
    }

    public static EnumEntries<Nationality> getEntries() {
        return $ENTRIES;
    }

    public final String getFlag() {
        return this.flag;
    }
}
