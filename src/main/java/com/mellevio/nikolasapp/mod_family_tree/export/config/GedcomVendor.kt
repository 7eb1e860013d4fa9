package com.mellevio.nikolasapp.mod_family_tree.export.config

import android.content.Context
import androidx.annotation.StringRes
import com.mellevio.nikolasapp.R

/**
 * The genealogy program a GEDCOM export is meant for. A vendor with a [uidTag] gets a unique id on
 * every individual under that tag.
 */
enum class GedcomVendor(
    val displayName: String,
    val uidTag: String?,
    @StringRes private val descriptionResId: Int
) {
    STANDARD("Standard GEDCOM", null, R.string.label_gedcom_vendor_standard),
    MYHERITAGE("MyHeritage", "_UID", R.string.label_gedcom_vendor_myheritage),
    FAMILYSEARCH("FamilySearch", "_UID", R.string.label_gedcom_vendor_familysearch),
    ANCESTRY("Ancestry", "_UID", R.string.label_gedcom_vendor_ancestry),
    GRAMPS("Gramps", "_UID", R.string.label_gedcom_vendor_gramps),
    LEGACY("Legacy", "_UID", R.string.label_gedcom_vendor_legacy),
    ROOTSMAGIC("RootsMagic", "_UID", R.string.label_gedcom_vendor_rootsmagic),
    NIKOLASAPP("LineageKeeper", null, R.string.label_gedcom_vendor_nikolasapp);

    fun supportsUniqueIds(): Boolean = uidTag != null

    fun getDescription(context: Context): String = context.getString(descriptionResId)

    companion object {
        fun default(): GedcomVendor = STANDARD

        /** The vendors the export dialog offers. */
        fun exportableVendors(): List<GedcomVendor> = listOf(STANDARD, MYHERITAGE, FAMILYSEARCH, NIKOLASAPP)
    }
}
