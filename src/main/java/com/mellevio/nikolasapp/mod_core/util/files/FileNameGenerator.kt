package com.mellevio.nikolasapp.mod_core.util.files

import android.content.Context
import com.mellevio.nikolasapp.mod_family_tree.model.FamilyTreeInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Utility für die Generierung von Dateinamen
 */
object FileNameGenerator {

    /**
     * Erstellt einen Dateinamen aus FamilyTreeInfo mit optionalem Zeitstempel
     * @param treeInfo Stammbaum-Informationen
     * @param extension Dateierweiterung (z.B. "asc", "fam")
     * @param context Context für Zugriff auf Konfiguration
     * @param fallbackName Fallback, wenn Baumname null ist
     * @param includeTimestamp Ob Zeitstempel hinzugefügt werden soll (Standard: true)
     * @return Generierter Dateiname
     */
    fun fromTreeInfo(
        treeInfo: FamilyTreeInfo,
        extension: String,
        context: Context,
        fallbackName: String = "Stammbaum",
        includeTimestamp: Boolean = true
    ): String {
        // Only a null tree_name falls back; an empty or blank name is kept and sanitized as is.
        val baseName = treeInfo.tree_name ?: fallbackName
        return generateFileName(baseName, extension, context, includeTimestamp)
    }

    /**
     * Generiert einen Dateinamen mit optionalem kompakten Zeitstempel
     * @param baseName Basis-Name des Dateinamens
     * @param extension Dateierweiterung (z.B. "asc", "fam")
     * @param context Context für Zugriff auf Konfiguration
     * @param includeTimestamp Ob Zeitstempel hinzugefügt werden soll
     * @return Generierter Dateiname
     */
    fun generateFileName(
        baseName: String,
        extension: String,
        context: Context,
        includeTimestamp: Boolean
    ): String {
        // Bereinige Basis-Namen von ungültigen Zeichen
        val cleanBaseName = sanitizeName(baseName)

        return if (includeTimestamp) {
            // With baseName "Stammbaum" and extension "asc" this yields
            // "Stammbaum_<yyMMdd_HHmm>.asc".
            val timestamp = generateCompactTimestamp(context)
            "${cleanBaseName}_${timestamp}.$extension"
        } else {
            "${cleanBaseName}.$extension"
        }
    }

    /**
     * Generiert einen kompakten Zeitstempel im Format YYMMDD_HHMM
     * Berücksichtigt die Systemkonfiguration des Benutzers
     * @param context Context für Zugriff auf Konfiguration
     * @return Zeitstempel im Format "yyMMdd_HHmm"
     */
    fun generateCompactTimestamp(context: Context): String {
        // Time comes from the device default time zone; only the first configured locale is used.
        val currentLocale = context.resources.configuration.locales[0]
        // Created per call because a shared SimpleDateFormat is not thread-safe.
        val dateFormat = SimpleDateFormat("yyMMdd_HHmm", currentLocale)
        return dateFormat.format(Date())
    }

    /**
     * Bereinigt Namen von ungültigen Zeichen
     * @param name Eingabe-String
     * @param maxLength Maximale Länge (Standard: 100)
     * @return Bereinigter String
     */
    fun sanitizeName(name: String, maxLength: Int = 100): String {
        // Trim runs before spaces become underscores, so "  my tree  " gives "my_tree", not
        // "__my_tree__". Tabs and other whitespace inside the name are not replaced. The length
        // cap applies last, so the result never exceeds maxLength and is empty for a blank name.
        return name
            .replace('/', '_')      // Slash durch Unterstrich ersetzen
            .replace('\\', '_')     // Backslash durch Unterstrich ersetzen
            .replace(':', '_')      // Doppelpunkt durch Unterstrich ersetzen
            .replace('*', '_')      // Sternchen durch Unterstrich ersetzen
            .replace('?', '_')      // Fragezeichen durch Unterstrich ersetzen
            .replace('"', '_')      // Anführungszeichen durch Unterstrich ersetzen
            .replace('<', '_')      // Kleiner-als durch Unterstrich ersetzen
            .replace('>', '_')      // Größer-als durch Unterstrich ersetzen
            .replace('|', '_')      // Pipe durch Unterstrich ersetzen
            .trim()                 // Trim Whitespace
            .replace(' ', '_')      // Leerzeichen durch Unterstrich ersetzen
            .take(maxLength)        // Kürze zu maximale Länge
    }

    /**
     * Fügt eine Dateierweiterung hinzu, falls der Dateiname sie noch nicht hat
     * @param filename Dateiname
     * @param extension Dateierweiterung
     * @return Dateiname mit Erweiterung
     */
    fun ensureExtension(filename: String, extension: String): String {
        // The check ignores case, so "Tree.ASC" stays as is, while "tree.fam" with "asc" becomes
        // "tree.fam.asc".
        return if (filename.endsWith(".$extension", ignoreCase = true)) {
            filename
        } else {
            "$filename.$extension"
        }
    }
}
