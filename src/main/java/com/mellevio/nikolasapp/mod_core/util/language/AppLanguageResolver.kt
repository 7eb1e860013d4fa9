package com.mellevio.nikolasapp.mod_core.util.language

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object AppLanguageResolver {

    // Code of the language matching the system default locale.
    fun currentCode(): String = fromSystemLocale().code

    fun fromSystemLocale(): AppLanguage = fromLocale(Locale.getDefault())

    /**
     * This never returns null. Unsupported languages such as "it" end up as ENGLISH through
     * fromCode.
     */
    fun fromLocale(locale: Locale): AppLanguage {
        val lang = locale.language           // ISO 639-1
        val script = locale.script           // "Latn" / "Cyrl" / ""
        val country = locale.country         // ISO 3166-1

        // Serbian: the script distinguishes Cyrillic/Latin, regardless of
        // country ("sr-RS" vs "sr-Latn-RS"). Check script first.
        if ("sr" == lang && "Latn" == script) return AppLanguage.SERBIAN_LATIN
        // Serbian with no script or any script other than Latn counts as Cyrillic.
        if ("sr" == lang) return AppLanguage.SERBIAN_CYRILLIC

        // German: country matters. de-CH triggers the Swiss convention
        // instead of plain de-DE. Other German-speaking regions fall
        // through to plain GERMAN.
        if ("de" == lang && "CH" == country) return AppLanguage.GERMAN_SWISS

        // Only the bare language is passed, so country variants fall back to the base entry, for
        // example "de-AT" becomes GERMAN.
        return AppLanguage.fromCode(lang)
    }

    // Parse "sr-Cyrl" / "de-CH" / "fr" / Android tags into a Locale.
    fun parseToLocale(tag: String): Locale {
        val trimmed = tag.trim()
        // Android resource qualifier form ("b+sr+Cyrl")
        if (trimmed.startsWith("b+")) {
            val parts = splitLiteral(trimmed.substring(2), "+")
            return when (parts.size) {
                1 -> Locale(parts[0])
                2 -> {
                    val lang = parts[0]
                    val scriptOrCountry = parts[1]
                    // Two uppercase letters mean a region ("b+de+CH"). Anything else is treated as
                    // a script ("b+sr+Cyrl").
                    if (scriptOrCountry.length == 2 && scriptOrCountry.all { it.isUpperCase() }) {
                        Locale(lang, scriptOrCountry)
                    } else {
                        Locale.Builder().setLanguage(lang).setScript(scriptOrCountry).build()
                    }
                }
                // With three or more parts, the whole string, including "b+", goes to the
                // Locale constructor.
                else -> Locale(trimmed)
            }
        }
        // Android qualifier with region ("de-rCH")
        return if (trimmed.contains("-r") && !trimmed.contains("-r ")) {
            val parts = splitLiteral(trimmed, "-r")
            if (parts.size == 2 && parts[1].length == 2) Locale(parts[0], parts[1])
            else Locale.forLanguageTag(trimmed)
        } else if (trimmed.contains("-")) {
            // Code form ("sr-Cyrl", "de-CH")
            val parts = splitLiteral(trimmed, "-")
            // A four-letter second part is a script ("sr-Latn"), and a two-letter one is a region
            // ("de-CH").
            if (parts.size == 2 && parts[1].length == 4) {
                Locale.Builder().setLanguage(parts[0]).setScript(parts[1]).build()
            } else if (parts.size == 2 && parts[1].length == 2) {
                Locale(parts[0], parts[1])
            } else {
                Locale.forLanguageTag(trimmed)
            }
        } else {
            Locale(trimmed)
        }
    }

    // Splits on a literal delimiter, keeping trailing empty parts.
    private fun splitLiteral(text: String, delimiter: String): List<String> {
        // Trailing empty parts are kept, so "sr+" splits into two parts, the second empty.
        return text.split(delimiter)
    }

    fun createLocalizedContext(context: Context, languageTag: String): Context {
        // Locale.Builder throws on malformed scripts. Any failure here returns the original,
        // unlocalized context.
        return try {
            val locale = parseToLocale(languageTag)
            // The configuration is copied so the context's own configuration is left unchanged.
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            context.createConfigurationContext(config)
        } catch (e: Exception) {
            context
        }
    }
}
