package com.mellevio.nikolasapp.mod_family_tree.model

import java.time.LocalDateTime

data class GedcomImport(
    val id: Int = 0,
    val filename: String,
    val gedcomVersion: String,
    val importDate: LocalDateTime = LocalDateTime.now(),
    val personsImported: Int = 0,
    val relationshipsImported: Int = 0,
    val errorsCount: Int = 0,
    val warningsCount: Int = 0,
    val importNotes: String? = null
) {
    /**
     * Formatted import date for display
     */
    val formattedImportDate: String
        get() = "${importDate.dayOfMonth}.${importDate.monthValue}.${importDate.year} ${
            String.format("%02d", importDate.hour)
        }:${
            String.format("%02d", importDate.minute)
        }"
    
    /**
     * Get import status based on results
     */
    val status: ImportStatus
        get() = when {
            // Checked in priority order: any error gives FAILED even if persons were imported, and
            // warnings outrank the person count, so warnings with zero persons still give PARTIAL.
            errorsCount > 0 -> ImportStatus.FAILED
            warningsCount > 0 -> ImportStatus.PARTIAL
            // With no errors or warnings, zero persons falls through to FAILED.
            personsImported > 0 -> ImportStatus.SUCCESS
            else -> ImportStatus.FAILED
        }
    
    /**
     * Get summary text for this import
     */
    val summary: String
        get() {
            val sb = StringBuilder()
            sb.append("$filename ($gedcomVersion)")
            sb.append(" - $personsImported persons, $relationshipsImported relationships")
            if (errorsCount > 0) {
                sb.append(", $errorsCount errors")
            }
            if (warningsCount > 0) {
                sb.append(", $warningsCount warnings")
            }
            return sb.toString()
        }
    
    /**
     * Check if this import had any issues
     */
    fun hasIssues(): Boolean {
        return errorsCount > 0 || warningsCount > 0
    }
    
    /**
     * Check if this was a successful import
     */
    fun isSuccessful(): Boolean {
        // Unlike status, warnings don't count here: a run with persons, warnings and no errors is
        // successful yet PARTIAL.
        return personsImported > 0 && errorsCount == 0
    }
    
    /**
     * Get total records imported
     */
    fun getTotalRecords(): Int {
        return personsImported + relationshipsImported
    }
    
    /**
     * Check if this is a GEDCOM 7.x file
     */
    fun isGedcom7(): Boolean {
        return gedcomVersion.startsWith("7.")
    }
    
    /**
     * Get version number as double for comparison
     */
    fun getVersionNumber(): Double {
        // Only plain decimals parse: "7.0" gives 7.0, but a three-part version such as "5.5.1"
        // gives 0.0.
        return try {
            gedcomVersion.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }
}
