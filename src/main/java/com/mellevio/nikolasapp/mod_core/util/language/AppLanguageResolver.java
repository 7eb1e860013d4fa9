package com.mellevio.nikolasapp.mod_core.util.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class AppLanguageResolver {
    public static final AppLanguageResolver INSTANCE = new AppLanguageResolver();

    private AppLanguageResolver() {}

    // Code of the language matching the system default locale.
    public final String currentCode() {
        return fromSystemLocale().getCode();
    }

    public final AppLanguage fromSystemLocale() {
        return fromLocale(Locale.getDefault());
    }

    /**
     * This never returns null. Unsupported languages such as "it" end up as ENGLISH through
     * fromCode.
     */
    public final AppLanguage fromLocale(Locale locale) {
        String lang = locale.getLanguage();           // ISO 639-1
        String script = locale.getScript();           // "Latn" / "Cyrl" / ""
        String country = locale.getCountry();         // ISO 3166-1

        // Serbian: the script distinguishes Cyrillic/Latin, regardless of
        // country ("sr-RS" vs "sr-Latn-RS"). Check script first.
        if ("sr".equals(lang) && "Latn".equals(script)) return AppLanguage.SERBIAN_LATIN;
        // Serbian with no script or any script other than Latn counts as Cyrillic.
        if ("sr".equals(lang)) return AppLanguage.SERBIAN_CYRILLIC;

        // German: country matters. de-CH triggers the Swiss convention
        // instead of plain de-DE. Other German-speaking regions fall
        // through to plain GERMAN.
        if ("de".equals(lang) && "CH".equals(country)) return AppLanguage.GERMAN_SWISS;

        // Only the bare language is passed, so country variants fall back to the base entry, for
        // example "de-AT" becomes GERMAN.
        return AppLanguage.Companion.fromCode(lang);
    }

    // Parse "sr-Cyrl" / "de-CH" / "fr" / Android tags into a Locale.
    public final Locale parseToLocale(String tag) {
        String trimmed = StringsKt.trim(tag).toString();
        // Android resource qualifier form ("b+sr+Cyrl")
        if (trimmed.startsWith("b+")) {
            List<String> parts = splitLiteral(trimmed.substring(2), "+");
            switch (parts.size()) {
                case 1:
                    return new Locale(parts.get(0));
                case 2: {
                    String lang = parts.get(0);
                    String scriptOrCountry = parts.get(1);
                    // Two uppercase letters mean a region ("b+de+CH"). Anything else is treated as
                    // a script ("b+sr+Cyrl").
                    if (scriptOrCountry.length() == 2 && scriptOrCountry.chars().allMatch(Character::isUpperCase)) {
                        return new Locale(lang, scriptOrCountry);
                    } else {
                        return new Locale.Builder().setLanguage(lang).setScript(scriptOrCountry).build();
                    }
                }
                default:
                    // With three or more parts, the whole string, including "b+", goes to the
                    // Locale constructor.
                    return new Locale(trimmed);
            }
        }
        // Android qualifier with region ("de-rCH")
        if (trimmed.contains("-r") && !trimmed.contains("-r ")) {
            List<String> parts = splitLiteral(trimmed, "-r");
            if (parts.size() == 2 && parts.get(1).length() == 2) return new Locale(parts.get(0), parts.get(1));
            else return Locale.forLanguageTag(trimmed);
        } else if (trimmed.contains("-")) {
            // Code form ("sr-Cyrl", "de-CH")
            List<String> parts = splitLiteral(trimmed, "-");
            // A four-letter second part is a script ("sr-Latn"), and a two-letter one is a region
            // ("de-CH").
            if (parts.size() == 2 && parts.get(1).length() == 4) {
                return new Locale.Builder().setLanguage(parts.get(0)).setScript(parts.get(1)).build();
            } else if (parts.size() == 2 && parts.get(1).length() == 2) {
                return new Locale(parts.get(0), parts.get(1));
            } else {
                return Locale.forLanguageTag(trimmed);
            }
        } else {
            return new Locale(trimmed);
        }
    }

    // Splits on a literal delimiter, keeping trailing empty parts.
    private static List<String> splitLiteral(String text, String delimiter) {
        // The limit of -1 keeps trailing empty parts, so "sr+" splits into two parts, the second
        // empty.
        return Arrays.asList(text.split(Pattern.quote(delimiter), -1));
    }

    public final Context createLocalizedContext(Context context, String languageTag) {
        // Locale.Builder throws on malformed scripts. Any failure here returns the original,
        // unlocalized context.
        try {
            Locale locale = parseToLocale(languageTag);
            // The configuration is copied so the context's own configuration is left unchanged.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(locale);
            return context.createConfigurationContext(config);
        } catch (Exception e) {
            return context;
        }
    }
}
