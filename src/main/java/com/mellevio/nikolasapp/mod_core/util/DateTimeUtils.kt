package com.mellevio.nikolasapp.mod_core.util

import android.content.Context
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Utility-Klasse für Datums- und Zeitformatierung mit Locale-Unterstützung.
 * Konvertiert zwischen ISO-Formaten (für API) und lokalisierten Formaten (für UI).
 */
class DateTimeUtils(private val context: Context) {
    private val debug = DebugLogger(DateTimeUtils::class)

    companion object {
        // ISO-Formatter für API-Kommunikation (immer gleich, unabhängig von Locale)
        private val ISO_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
        private val ISO_DATETIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        // The space-separated API form has no 'T' and no fractional seconds. It is tried before
        // ISO.
        private val MYSQL_DATETIME_FORMATTER: DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Builds a locale-specific pattern from a sample date string by using a reference date.
     * The sample is 31.12.2023, whose day, month and year parts are distinct, so their positions can be identified.
     */
    private fun buildPatternFromSample(sampleDate: String, locale: Locale): String {
        // Reference date: 31.12.2023 - we know day=31, month=12, year=2023
        val yearPos = sampleDate.indexOf("2023").takeIf { it >= 0 }
            ?: sampleDate.indexOf("23")

        // Falls back to '.' when the sample has none of the three separators, as with a
        // space-separated form.
        val separator = sampleDate.find { it == '.' || it == '/' || it == '-' } ?: '.'

        // Find positions of day (31) and month (12)
        val dayStart = sampleDate.indexOf("31")
        // "12" cannot occur inside "2023" or "31", so the first match is the month.
        val monthStart = sampleDate.indexOf("12")

        // Get the suffix after the year
        val yearEndMarker = if (sampleDate.startsWith("2023")) sampleDate.indexOf("2023") + 4 else sampleDate.indexOf("23") + 2
        // Text after the year is copied literally into the pattern. For "12/31/23", "23" ends at
        // 8, which equals the length, so the suffix is empty.
        val suffix = if (yearEndMarker > 0 && yearEndMarker < sampleDate.length) sampleDate.substring(yearEndMarker) else ""

        // At most one of these orders holds. Day-month-year, month-day-year and year-month-day are
        // recognised; anything else takes the dd.MM.yyyy default.
        val monthFirst = monthStart < dayStart && dayStart < yearPos
        val dayFirst = dayStart < monthStart && monthStart < yearPos
        val yearFirst = yearPos < monthStart && monthStart < dayStart

        // Build pattern
        val pattern = when {
            // A two-digit sample year still becomes yyyy: "12/31/23" yields "MM/dd/yyyy" and
            // "31.12.23" yields "dd.MM.yyyy".
            monthFirst -> "MM${separator}dd${separator}yyyy$suffix"
            dayFirst -> "dd${separator}MM${separator}yyyy$suffix"
            // With the year first, the suffix follows the day
            yearFirst -> "yyyy${separator}MM${separator}dd" + sampleDate.substring(dayStart + 2)
            else -> "dd${separator}MM${separator}yyyy$suffix" // Default to dd.MM.yyyy
        }

        return pattern
    }

    /**
     * Formatiert ein LocalDate für die UI-Anzeige basierend auf der Gerätesprache.
     * Fallback auf ISO-Format bei Fehlern.
     */
    fun formatDateForUi(date: LocalDate?, style: FormatStyle = FormatStyle.MEDIUM): String {
        if (date == null) return ""

        return try {
            val uiLocale = Locale.getDefault()
            // Uses the short numeric pattern with a four-digit year, so a German locale gives
            // 31.12.2023.
            val formatter = getFormatterWithFullYear(uiLocale)
            formatter.format(date)
        } catch (e: Exception) {
            debug.error("Fehler beim Formatieren von Datum für UI", e)
            date.toString() // Fallback to ISO
        }
    }

    /**
     * Formatiert ein LocalDateTime für die UI-Anzeige basierend auf der Gerätesprache.
     */
    fun formatDateTimeForUi(
        dateTime: LocalDateTime?,
        dateStyle: FormatStyle = FormatStyle.MEDIUM,
        timeStyle: FormatStyle = FormatStyle.SHORT
    ): String {
        if (dateTime == null) return ""

        return try {
            DateTimeFormatter
                .ofLocalizedDateTime(dateStyle, timeStyle)
                .withLocale(Locale.getDefault())
                .format(dateTime)
        } catch (e: Exception) {
            debug.error("Fehler beim Formatieren von DateTime für UI", e)
            dateTime.toString() // Fallback to ISO
        }
    }

    /**
     * Formatiert ein LocalDate basierend auf der angegebenen Präzision.
     *
     * @param date Das zu formatierende Datum
     * @param precision Die Präzision der Datumsangabe
     * @param locale Die zu verwendende Lokalisierung (Standard: System-Locale)
     * @return Der formatierte Datumsstring
     */
    fun formatDateWithPrecision(
        date: LocalDate?,
        precision: DatePrecision?,
        locale: Locale = Locale.getDefault()
    ): String {
        debug.log(3) { "📅 formatDateWithPrecision: date=$date, precision=$precision, locale=$locale" }
        return if (date != null) {
            val actualPrecision = precision ?: DatePrecision.DAY // Use full format if precision is unknown
            debug.log(3) { "📅 formatDateWithPrecision: actualPrecision=$actualPrecision" }
            when (actualPrecision) {
                DatePrecision.DAY -> {
                    try {
                        val formatter = getFormatterWithFullYear(locale)
                        formatter.format(date)
                    } catch (e: Exception) {
                        debug.error("Error formatting full date", e)
                        date.toString()
                    }
                }

                DatePrecision.MONTH -> {
                    // Use the full formatter which gives us the correct separators for the locale
                    try {
                        val formatter = getFormatterWithFullYear(locale)
                        val fullDate = formatter.format(date)
                        // Parse out month and year, keeping separators
                        // Pattern could be MM.dd.y or dd.MM.y etc
                        val separators = listOf('.', '/', '-')
                        val separatorIndex = fullDate.indexOfAny(separators.toCharArray(), 0, false)
                        // The first separator must lie past position 0 and a second one must
                        // follow. Otherwise the numeric fallback below is used.
                        if (separatorIndex > 0) {
                            val afterFirstSep = fullDate.substring(separatorIndex + 1)
                            val secondSep = afterFirstSep.indexOfAny(separators.toCharArray(), 0, false)
                            if (secondSep > 0) {
                                val separator = fullDate[separatorIndex]

                                // Determine if month comes first or day comes first
                                // For US: MM.dd.yyyy -> month first
                                // For EU: dd.MM.yyyy -> day first
                                val dateLocale = locale
                                // Order is decided from the locale, not from the detected pattern.
                                // The US country, or English with a slash, counts as month first.
                                val monthFirst = dateLocale.country == "US" || (dateLocale.language == "en" && separator == '/')

                                if (separatorIndex >= 4) {
                                    // yyyy.MM.dd: keep year and month up to the second separator
                                    return fullDate.substring(0, separatorIndex + 1 + secondSep)
                                } else if (monthFirst) {
                                    val month = fullDate.substring(0, separatorIndex)
                                    val year = afterFirstSep.substring(secondSep + 1)
                                    // "12/31/2023" gives "12" and "2023" and is returned as
                                    // "12/2023". The return leaves the function directly.
                                    return "$month$separator$year"
                                } else {
                                    // dd.MM.yyyy or other formats, skip day part
                                    val afterDay = afterFirstSep
                                    // "31.12.2023" keeps "12.2023", the text after the first
                                    // separator.
                                    return afterDay
                                }
                            }
                        }
                        // Fallback
                        String.format(locale, "%02d.%d", date.monthValue, date.year)
                    } catch (e: Exception) {
                        debug.error("Error formatting month/year", e)
                        String.format(locale, "%02d.%d", date.monthValue, date.year)
                    }
                }

                DatePrecision.YEAR -> {
                    // No padding is applied, so year 987 gives "987".
                    date.year.toString()
                }

                DatePrecision.UNKNOWN -> {
                    "****"
                }
            }
        } else {
            // Without a date, UNKNOWN precision shows nothing. Any other or null precision shows
            // the "****" placeholder.
            if (precision == DatePrecision.UNKNOWN) {
                ""
            } else {
                "****"
            }
        }
    }

    /**
     * Gibt den entsprechenden DateTimeFormatter mit vierstelligem Jahr für die angegebene Locale zurück.
     *
     * @param locale Die Locale, für die das Muster ermittelt wird
     * @return Der DateTimeFormatter für die jeweilige Locale mit vierstelligem Jahr
     */
    fun getFormatterWithFullYear(locale: Locale): DateTimeFormatter {
        // Use LocalizedDate with SHORT style to get the locale's native format
        // Then parse the sample to determine separator and order
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale)
        val testDate = java.time.LocalDate.of(2023, 12, 31) // 31.12.2023 - distinct parts to identify positions
        // The sample is formatted again on each call; no formatter is cached.
        val sampleDate = formatter.format(testDate)

        // Analyze the sample to build the correct pattern
        // Find positions of day (31), month (12), year (2023)
        val detectedPattern = buildPatternFromSample(sampleDate, locale)

        // The suffix goes into the pattern unquoted, so letters in it can make ofPattern throw.
        // The MEDIUM localized style is then used instead.
        return try {
            DateTimeFormatter.ofPattern(detectedPattern, locale)
        } catch (e: Exception) {
            debug.error("Failed to create pattern '$detectedPattern', falling back", e)
            // Fallback: use localized formatter with MEDIUM style
            DateTimeFormatter
                .ofLocalizedDate(FormatStyle.MEDIUM)
                .withLocale(locale)
        }
    }

    /**
     * Konvertiert einen Sprachcode (z.B. "de+DE") in ein gültiges Locale-Objekt.
     * Verwendet Locale.forLanguageTag() mit korrekter Formatierung.
     *
     * @param languageTag Sprachcode (z.B. "de", "de+DE", "en-US")
     * @return Gültiges Locale-Objekt oder Locale.getDefault() bei Fehler
     */
    fun languageTagToLocale(languageTag: String?): Locale {
        if (languageTag.isNullOrBlank()) {
            return Locale.getDefault()
        }

        // "b+sr+Latn" becomes "sr-Latn" and "de+DE" becomes "de-DE".
        return try {
            // Entfernt das Präfix "b+" und ersetzt "+" durch "-"
            Locale.forLanguageTag(languageTag.removePrefix("b+").replace("+", "-"))
        } catch (e: Exception) {
            debug.error("Failed to parse language tag: $languageTag, using default", e)
            Locale.getDefault()
        }
    }

    fun parseApiDateTime(value: String?): LocalDateTime? {
        if (value.isNullOrBlank()) {
            return null
        }

        val normalized = value.trim()
        return try {
            // A value with 'T' fails here and falls through to ISO_LOCAL_DATE_TIME.
            LocalDateTime.parse(normalized, MYSQL_DATETIME_FORMATTER)
        } catch (e: DateTimeParseException) {
            try {
                LocalDateTime.parse(normalized, ISO_DATETIME_FORMATTER)
            } catch (ex: DateTimeParseException) {
                debug.error("Fehler beim Parsen von API-DateTime: $value", ex)
                null
            }
        }
    }

    fun parseApiUtcToLocal(value: String?): LocalDateTime? {
        if (value.isNullOrBlank()) {
            return null
        }

        return try {
            // Only values with a zone designator, such as a trailing Z, parse as instants and are
            // shifted to the device zone.
            Instant.parse(value.trim()).atZone(ZoneId.systemDefault()).toLocalDateTime()
        } catch (_: Exception) {
            // Values without a zone are taken as local wall-clock time, with no shift.
            parseApiDateTime(value)
        }
    }
}
