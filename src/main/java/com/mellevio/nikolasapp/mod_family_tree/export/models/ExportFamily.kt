/*
 * Turns a family relationship into a flat, text-friendly record that refers to people and children
 * by export ids. fromRelationship builds the record only from the ids, dates and type the caller
 * passes in, so the caller must already have mapped person and child ids to their export ids.
 * Dates are stored as ISO-8601 text, and the relationship type is stored as an integer code from
 * the private toInt mapping.
 */
package com.mellevio.nikolasapp.mod_family_tree.export.models

import com.mellevio.nikolasapp.mod_family_tree.model.DatePrecision
import com.mellevio.nikolasapp.mod_family_tree.model.Relationship
import com.mellevio.nikolasapp.mod_family_tree.model.RelationshipType
import java.time.LocalDate

data class ExportFamily(
    val id: String,
    val person1Id: String?,
    val person2Id: String?,
    val relationshipType: Int,
    val marriageDate: String?,
    val marriageDatePrecision: DatePrecision?,
    val divorceDate: String?,
    val divorceDatePrecision: DatePrecision?,
    val childIds: List<String>
) {
    companion object {
        /**
         * A null date stays null; otherwise the ISO form is used, so 3 May 1990 becomes
         * "1990-05-03".
         */
        private fun formatDate(date: LocalDate?): String? = date?.toString()

        /**
         * If relationshipType is left out, MARRIAGE is used, so the record gets code 1.
         */
        fun fromRelationship(
            relationship: Relationship,
            exportId: String,
            person1Id: String?,
            person2Id: String?,
            childExportIds: List<String>,
            marriageDate: LocalDate? = null,
            marriageDatePrecision: DatePrecision? = null,
            divorceDate: LocalDate? = null,
            divorceDatePrecision: DatePrecision? = null,
            relationshipType: RelationshipType = RelationshipType.MARRIAGE
        ): ExportFamily = ExportFamily(
            id = exportId,
            person1Id = person1Id,
            person2Id = person2Id,
            relationshipType = relationshipType.toInt(),
            marriageDate = formatDate(marriageDate),
            marriageDatePrecision = marriageDatePrecision,
            divorceDate = formatDate(divorceDate),
            divorceDatePrecision = divorceDatePrecision,
            childIds = childExportIds
        )
    }

    /** Returns true when only one parent is known. */
    val isSingleParent: Boolean get() = (person1Id == null) xor (person2Id == null)
}

// Ended relationships share the code of the relationship they came from
private fun RelationshipType.toInt(): Int = when (this) {
    // The when has no else branch, so a new RelationshipType constant will not compile until it is
    // given a code here.
    RelationshipType.MARRIAGE -> 1
    RelationshipType.ENGAGEMENT -> 2
    RelationshipType.PARTNERSHIP -> 3
    RelationshipType.OTHER -> 4
    // DIVORCED shares code 1 with MARRIAGE, so the code alone cannot tell the two apart.
    RelationshipType.DIVORCED -> 1
    RelationshipType.ENGAGEMENT_ANNULLED -> 2
    RelationshipType.PARTNERSHIP_ENDED -> 3
}
