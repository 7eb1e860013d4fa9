package com.mellevio.nikolasapp.mod_core.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.mellevio.nikolasapp.mod_core.debug.DebugLogger
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/**
 * Custom Gson TypeAdapter für java.time.LocalDateTime
 *
 * ✅ UNTERSTÜTZTE FORMATE:
 * - MySQL DATETIME: "2026-01-25 14:12:15"
 * - ISO 8601 (Fallback): "2026-01-25T14:12:15"
 *
 * ✅ AUSGABE-FORMAT:
 * - Immer MySQL DATETIME: "yyyy-MM-dd HH:mm:ss" (2026-01-25 14:12:15)
 */
class GsonLocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {

    companion object {
        // DebugLogger für Datum-Parsing
        private val debug = DebugLogger(GsonLocalDateTimeAdapter::class)

        // Primäres Format: MySQL DateTime
        private val MYSQL_FORMATTER =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        // Fallback falls API doch mal ISO sendet
        private val ISO_FORMATTER =
            DateTimeFormatter.ISO_LOCAL_DATE_TIME
    }

    /**
     * Lese Datum-Zeit aus JSON -> LocalDateTime
     *
     * @param reader JSON-Reader
     * @return Geparste LocalDateTime oder null
     */
    override fun read(reader: JsonReader): LocalDateTime? {
        // Prüfe auf NULL-Wert
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            debug.log(3) { "📥 Lese NULL-DateTime" }
            return null
        }

        val dateTimeStringRaw = reader.nextString()

        // Leere Strings zu null
        if (dateTimeStringRaw.isNullOrEmpty()) {
            debug.log(3) { "📥 Lese leeres DateTime-String" }
            return null
        }

        val dateTimeString = dateTimeStringRaw.trim()
        debug.log(3) { "📥 Parse DateTime: '$dateTimeString'" }

        return parseIsoDateTime(dateTimeString)
    }

    /**
     * Parse Datum-Zeit:
     * - primär MySQL: "2026-01-25 14:12:15"
     * - fallback ISO: "2026-01-25T14:12:15"
     */
    private fun parseIsoDateTime(dateTimeString: String): LocalDateTime? {

        // 1️⃣ MySQL DateTime (Hauptformat)
        try {
            // Tried first. It needs exactly the form "2026-01-25 14:12:15" with seconds and no
            // fraction. Any other input falls through to the ISO parser.
            val dateTime = LocalDateTime.parse(dateTimeString, MYSQL_FORMATTER)
            debug.log(3) { "✅ MySQL-DateTime geparst: $dateTime" }
            return dateTime
        } catch (e: DateTimeParseException) {
            // absichtlich ignoriert → Fallback folgt
        }

        // 2️⃣ ISO DateTime (Fallback)
        return try {
            // The ISO form needs the 'T'. Seconds and a fraction are optional here, so
            // "2026-01-25T14:12" parses. "2026-01-25 14:12:15.5" fails both parsers and becomes
            // null.
            val dateTime = LocalDateTime.parse(dateTimeString, ISO_FORMATTER)
            debug.log(3) { "✅ ISO-DateTime geparst: $dateTime" }
            dateTime
        } catch (e: DateTimeParseException) {
            debug.error("❌ DateTime-Parsing fehlgeschlagen für: '$dateTimeString'")
            debug.error("⚠️ API sollte ISO-8601 Format verwenden!")
            null
        }
    }

    /**
     * Schreibe LocalDateTime -> JSON Datum-Zeit-String
     *
     * @param out JSON-Writer
     * @param value LocalDateTime zum Schreiben
     */
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
            debug.log(3) { "📤 Schreibe NULL-DateTime" }
            return
        }

        // Ausgabe immer im MySQL DateTime Format (yyyy-MM-dd HH:mm:ss)
        val dateTimeString = value.format(MYSQL_FORMATTER)
        out.value(dateTimeString)

        debug.log(3) { "📤 Schreibe DateTime: $dateTimeString" }
    }
}
