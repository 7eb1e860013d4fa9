package com.mellevio.nikolasapp.mod_family_tree.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Namensbildung für Stammbaum-Exporte: aus einem Root-Namen wird per Konvention ein Dateiname
 * „<Slug>_<datum>.<ext>“.
 */
object TreeFileName {

    /**
     * @param rootName Anzeigename des Stammbaum-Ursprungs.
     * @param extension Dateiendung ohne Punkt.
     * @param date Referenzzeit für die Datums-Komponente.
     * @param locale Locale für das Datumsformat.
     */
    fun of(
        rootName: String?,
        extension: String,
        date: Date = Date(),
        locale: Locale = Locale.getDefault()
    ): String {
        // A new SimpleDateFormat is created on each call because the class is not thread-safe and
        // must not be shared.
        val datePart = SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(date)
        return "${slug(rootName)}_$datePart.$extension"
    }

    /**
     * Macht einen menschenlesbaren Namen dateinamenfest: alphanumerische Zeichen bleiben erhalten,
     * nicht-alphanumerische werden zu höchstens EINEM Unterstrich gefaltet; auf [MAX_SLUG_LEN] gekappt,
     * danach entfallen Rand-Unterstriche. Ergibt sich nichts → Fallback [FALLBACK_SLUG].
     *
     * Umlaute werden nicht transliteriert — `Character.isLetterOrDigit` hält sie unverändert.
     */
    fun slug(rootName: String?): String {
        val raw = buildString {
            var lastWasSep = false
            (rootName ?: "").forEach { ch ->
                if (ch.isLetterOrDigit()) {
                    // The isNotEmpty check stops a leading underscore. Trailing separators never
                    // append one. Example: "  Anna  von Weber!" becomes "Anna_von_Weber".
                    if (lastWasSep && isNotEmpty()) append('_')
                    append(ch)
                    lastWasSep = false
                } else {
                    lastWasSep = true
                }
            }
        }
        // The cut is made before trimming, so a cut landing on '_' loses that underscore and the
        // slug can end up shorter than MAX_SLUG_LEN.
        val capped = raw.substring(0, minOf(MAX_SLUG_LEN, raw.length)).trim('_')
        // A null, empty or all-symbol name gives FALLBACK_SLUG.
        return capped.ifEmpty { FALLBACK_SLUG }
    }

    private const val MAX_SLUG_LEN = 40
    const val FALLBACK_SLUG = "Nijio"
}
