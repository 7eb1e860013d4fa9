/*
 * Holds the settings of one GEDCOM export and derives from its vendor the summary label and the
 * unique-id tag.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.config

import com.mellevio.nikolasapp.mod_family_tree.export.models.GedcomVersion

/**
 * GEDCOM version and target program of an export; the three flags default to true.
 */
data class GedcomExportConfig(
    val version: GedcomVersion = GedcomVersion.default_(),
    val vendor: GedcomVendor = GedcomVendor.default(),
    val generateNewUids: Boolean = true,
    val includeNotes: Boolean = true,
    val includeMedia: Boolean = true
) {
    val description: String
        get() {
            val parts = mutableListOf(version.displayName)
            // Only a vendor other than STANDARD is named, as in "<version name> + MyHeritage".
            if (hasVendorExtensions()) parts.add("+ " + vendor.displayName)
            return parts.joinToString(" ")
        }

    fun hasVendorExtensions(): Boolean = vendor != GedcomVendor.STANDARD

    val uidTag: String? get() = vendor.uidTag

    /**
     * False for STANDARD and NIKOLASAPP, whose uidTag is null.
     */
    fun shouldIncludeUids(): Boolean = vendor.supportsUniqueIds()

    companion object {
        fun default(): GedcomExportConfig = GedcomExportConfig()
    }
}
