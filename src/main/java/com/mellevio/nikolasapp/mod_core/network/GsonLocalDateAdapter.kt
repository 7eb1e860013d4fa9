package com.mellevio.nikolasapp.mod_core.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Custom Gson TypeAdapter für java.time.LocalDate
 *
 * ✅ UNTERSTÜTZTE FORMATE:
 * - ISO 8601 Datum: "2026-01-25"
 *
 * ✅ AUSGABE-FORMAT:
 * - Immer ISO 8601: "yyyy-MM-dd" (2026-01-25)
 */
class GsonLocalDateAdapter : TypeAdapter<LocalDate>() {

    companion object {
        // DebugLogger für Datum-Parsing
        private val debug = DebugLogger(GsonLocalDateAdapter::class)

        private val ISO_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE
    }

    /**
     * Lese Datum aus JSON -> LocalDate
     *
     * @param reader JSON-Reader
     * @return Geparste LocalDate oder null
     */
    override fun read(reader: JsonReader): LocalDate? {
        // Prüfe auf NULL-Wert
        if (reader.peek() == JsonToken.NULL) {
            // Consume the null token; otherwise the reader stays on it and the next read in the
            // object fails.
            reader.nextNull()
            debug.log(3) { "📥 Lese NULL-Datum" }
            return null
        }

        val dateStringRaw = reader.nextString()

        // Leere Strings zu null
        if (dateStringRaw.isNullOrEmpty()) {
            debug.log(3) { "📥 Lese leeres Datum-String" }
            return null
        }

        val dateString = dateStringRaw.trim()
        debug.log(3) { "📥 Parse ISO-Datum: '$dateString'" }

        return parseIsoDate(dateString)
    }

    /**
     * Parse ISO 8601 Datum: "2026-01-25"
     *
     * @param dateString ISO-formatierter Datum-String
     * @return LocalDate oder null bei Fehler
     */
    private fun parseIsoDate(dateString: String): LocalDate? {
        return try {
            // Nehme nur Datum-Teil (entferne Zeit falls vorhanden)
            val datePart = if (dateString.contains(" ")) {
                // Only a space-separated time is cut off: "2026-01-25 14:12:15" becomes
                // "2026-01-25". The ISO form "2026-01-25T14:12:15" has no space, so it is kept
                // whole and fails to parse.
                dateString.substringBefore(" ")
            } else {
                dateString
            }

            val localDate = LocalDate.parse(datePart, ISO_FORMATTER)
            debug.log(3) { "✅ ISO-Datum geparst: $localDate" }
            localDate
        } catch (e: DateTimeParseException) {
            debug.error("❌ Datum-Parsing fehlgeschlagen für: '$dateString'", e)
            debug.error("⚠️ API sollte nur ISO-8601 Format (yyyy-MM-dd) senden!")
            null
        }
    }

    /**
     * Schreibe LocalDate -> JSON Datum-String
     *
     * @param out JSON-Writer
     * @param value LocalDate zum Schreiben
     */
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
            debug.log(3) { "📤 Schreibe NULL-Datum" }
            return
        }
        // Ausgabe immer im ISO Format (yyyy-MM-dd)
        val dateString = value.format(ISO_FORMATTER)
        out.value(dateString)
        debug.log(3) { "📤 Schreibe Datum: $dateString (ISO-8601)" }
    }
}
