package com.mellevio.nikolasapp.mod_core.util.language;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/**
 * Declaration order matters: ordered() keeps it after the preferred entry, and the lookups in
 * fromCodeOrNull return the first match in this order. Primary entries have a null deriveFrom, and
 * derived entries name a primary code.
 */
public enum AppLanguage {

    // South Slavic peers
    SERBIAN_CYRILLIC(
        "sr-Cyrl",
        "b+sr+Cyrl",
        "Српски (ћирилица)",
        true,
        null
    ),
    SERBIAN_LATIN(
        "sr-Latn",
        "b+sr+Latn",
        "Srpski (latinica)",
        false,
        "sr-Cyrl"
    ),
    BOSNIAN(
        "bs",
        "bs",
        "Bosanski",
        true,
        null
    ),
    // German peers
    GERMAN(
        "de",
        "de",
        "Deutsch",
        true,
        null
    ),
    GERMAN_SWISS(
        "de-CH",
        "b+de+CH",
        "Deutsch (Schweiz)",
        false,
        "de"
    ),
    FRENCH(
        "fr",
        "fr",
        "Français",
        true,
        null
    ),
    ENGLISH(
        "en",
        "en",
        "English",
        true,
        null
    );

    private static final EnumEntries<AppLanguage> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    /**
     * fromCode returns this whenever fromCodeOrNull finds no match, so fromCode never returns
     * null.
     */
    private static final AppLanguage FALLBACK = AppLanguage.ENGLISH;

    private final String code;
    private final String androidResTag;
    private final String displayName;
    private final boolean isPrimary;
    private final String deriveFrom;

    AppLanguage(String code, String androidResTag, String displayName, boolean isPrimary, String deriveFrom) {
        this.code = code;
        this.androidResTag = androidResTag;
        this.displayName = displayName;
        this.isPrimary = isPrimary;
        this.deriveFrom = deriveFrom;
    }

    public static EnumEntries<AppLanguage> getEntries() {
        return $ENTRIES;
    }

    public final String getAndroidResTag() {
        return androidResTag;
    }

    public final String getCode() {
        return code;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public static final class Companion {

        private Companion() {}

        // By code ("sr-Cyrl"), Android resource tag ("b+sr+Cyrl") or the
        // language prefix. Returns FALLBACK when nothing matches.
        public final AppLanguage fromCode(String code) {
            AppLanguage language = fromCodeOrNull(code);
            return language == null ? getFALLBACK() : language;
        }

        /**
         * The passes run from strictest to loosest: exact code, exact Android tag, normalised
         * code, then bare language prefix. A blank input returns null before any pass runs.
         */
        public final AppLanguage fromCodeOrNull(String code) {
            String trimmed = StringsKt.trim(code).toString();
            if (trimmed.isEmpty()) return null;
            // Exact match on code or Android tag first.
            for (AppLanguage language : getEntries()) {
                if (language.getCode().equalsIgnoreCase(trimmed)) return language;
            }
            for (AppLanguage language : getEntries()) {
                if (language.getAndroidResTag().equalsIgnoreCase(trimmed)) return language;
            }
            // Normalise underscore/dash variants and 'r' separator
            // ("de-rCH" → "de-CH", "sr_Latn" → "sr-Latn").
            String normalised = trimmed
                .replace("_", "-")
                .replace("b+sr+Cyrl", "sr-Cyrl")
                .replace("b+sr+Latn", "sr-Latn")
                .replace("b+de+CH", "de-CH")
                .replace("de-rCH", "de-CH");
            // Only codes are compared here, because every known Android tag has already been
            // rewritten to its code form.
            for (AppLanguage language : getEntries()) {
                if (language.getCode().equalsIgnoreCase(normalised)) return language;
            }
            // Match on the bare ISO 639-1 language portion.
            String lowered = normalised.toLowerCase(Locale.ROOT);
            int dash = lowered.indexOf('-');
            String lang = dash == -1 ? lowered : lowered.substring(0, dash);
            // This step catches inputs that no earlier pass matched, such as region-qualified tags
            // ("sr-RS", "de-AT", "en-US").
            switch (lang) {
                case "sr":
                    // Any Serbian tag without "latn", for example "sr-ME", resolves to Cyrillic.
                    return lowered.contains("latn") ? SERBIAN_LATIN : SERBIAN_CYRILLIC;
                case "bs":
                    return BOSNIAN;
                case "de":
                    // Any "ch" after lowercasing selects Swiss German, so both "de-CH" and "de-ch"
                    // match.
                    return lowered.contains("ch") ? GERMAN_SWISS : GERMAN;
                case "fr":
                    return FRENCH;
                case "en":
                    return ENGLISH;
                default:
                    return null;
            }
        }

        public final AppLanguage getFALLBACK() {
            return AppLanguage.FALLBACK;
        }

        // Moves the given language to the front of the list, keeping the
        // remaining order from the enum declaration.
        public final List<AppLanguage> ordered(AppLanguage preferred) {
            // With no preference, this is a fresh copy in declaration order, so callers may modify
            // it.
            if (preferred == null) return new ArrayList<>(getEntries());
            List<AppLanguage> result = new ArrayList<>();
            // The preferred entry is added exactly once because the loop skips it.
            result.add(preferred);
            for (AppLanguage language : getEntries()) {
                if (language != preferred) {
                    result.add(language);
                }
            }
            return result;
        }
    }
}
