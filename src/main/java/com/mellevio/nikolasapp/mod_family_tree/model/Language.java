/*
 * Lists the languages offered for family tree display, each with its name written in that
 * language, and parses stored codes back into constants. Parsing normalizes case and surrounding
 * whitespace and accepts SR as a short form of SR_CYRL. Anything else it does not recognize
 * becomes UNKNOWN. OTHER is the only value flagged as needing extra detail.
 */
package com.mellevio.nikolasapp.mod_family_tree.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;

import lombok.Getter;

import kotlin.text.StringsKt;

/**
 * Languages for family tree display.
 */
public enum Language {

    // Germanic
    DE("Deutsch"),
    EN("English"),
    NL("Nederlands"),
    SV("Svenska"),
    NO("Norsk"),
    DA("Dansk"),

    // Romance
    FR("Français"),
    IT("Italiano"),
    ES("Español"),
    PT("Português"),
    RO("Română"),

    // Slavic
    SR_CYRL("Српски"),
    SR_LATN("Srpski"),
    HR("Hrvatski"),
    BS("Bosanski"),
    SL("Slovenščina"),
    MK("Македонски"),
    PL("Polski"),
    CS("Čeština"),
    SK("Slovenčina"),
    RU("Русский"),
    UK("Українська"),
    BG("Български"),

    // Other European
    HU("Magyar"),
    EL("Ελληνικά"),
    TR("Türkçe"),
    SQ("Shqip"),
    FI("Suomi"),

    // Non-European
    AR("العربية"),
    ZH("中文"),
    JA("日本語"),
    KO("한국어"),
    HI("हिन्दी"),

    // Special
    OTHER("Other"),
    UNKNOWN("?");

    @Getter
    private static final EnumEntries<Language> entries = EnumEntriesKt.enumEntries(values());
    @Getter
    private final String nativeName;

    Language(String nativeName) {
        this.nativeName = nativeName;
    }

    // Written out: Kotlin callers compile before Lombok generates the getter.
    public String getNativeName() {
        return nativeName;
    }

    /**
     * Converts a string to Language enum, case-insensitive.
     */


        public static Language fromString(String value) {
            if (value == null || StringsKt.isBlank(value)) {
                return UNKNOWN;
            }
            // Example: " sr_latn " becomes "SR_LATN" and matches SR_LATN, while a hyphenated code
            // such as "sr-Latn" matches no constant name and gives UNKNOWN.
            String normalized = StringsKt.trim(value.toUpperCase(Locale.ROOT)).toString();
            // Handle SR alias → SR_CYRL
            if (Intrinsics.areEqual(normalized, "SR")) {
                // Checked before the scan because no constant is named SR, so plain "sr" resolves
                // to the Cyrillic variant.
                return SR_CYRL;
            }
            Iterator<Language> iterator = Language.getEntries().iterator();
            while (iterator.hasNext()) {
                Language entry = iterator.next();
                if (entry.name().equals(normalized)) {
                    return entry;
                }
            }
            return UNKNOWN;
        }

        public static boolean requiresDetail(Language language) {
            // Only OTHER requires detail; UNKNOWN and every named language do not.
            return language == OTHER;
        }

}
