package com.mellevio.nikolasapp.mod_family_tree.model

import java.time.LocalDate

/**
 * Dokument/medij povezan sa osobom.
 */
data class PersonAttachment(
    val id: Int = 0,
    
    /** Osoba čiji je ovo dokument. */
    val personId: Int,
    
    /** Ako je vezan za lifetime event. */
    val lifeEventId: Int? = null,
    
    /** Ako je vezan za relaciju. */
    val relationshipId: Int? = null,
    
    val docType: AttachmentType = AttachmentType.LINK,
    
    /**
     * Kratak naslov — rezervni ključ pri grupisanju po povodu.
     */
    val title: String? = null,
    
    /** Puna veza (URL). */
    val url: String? = null,
    
    val params: String? = null,
    
    /** MIME tip (npr. application/pdf). */
    val mimeType: String? = null,
    
    /** Dugačka beleška o dokumentu. */
    val note: String? = null,
    
    /** Datum dokumenta. */
    val docDate: LocalDate? = null,
    
    val docDatePrecision: DatePrecision = DatePrecision.DAY,
    
    val docDateModifier: DateModifier = DateModifier.NONE,
    
    val docDateRangeEnd: LocalDate? = null,
    
    val docDateRangeEndPrecision: DatePrecision = DatePrecision.DAY,
    
    /** Redosled sortiranja. */
    val sortOrder: Int = 0,
    
    /**
     * Povod — ključ grupisanja.
     */
    val occasion: String? = null
) {
    /** Da li je ovo nov dokument koji još nije snimljen u bazi? */
    val isNew: Boolean get() = id <= 0
    
    /** Da li je dokument vezan za dogadjaj u zivotu? */
    val isLinkedToLifeEvent: Boolean get() = lifeEventId != null && lifeEventId > 0
    
    /** Da li je dokument vezan za relaciju? */
    val isLinkedToRelationship: Boolean get() = relationshipId != null && relationshipId > 0
    
    /** Slobodan dokument (nije vezan ni za dogadjaj ni relaciju)? */
    val isFreeDocument: Boolean get() = !isLinkedToLifeEvent && !isLinkedToRelationship
    
    /**
     * Ključ grupisanja za UI.
     */
    fun getOccasionKey(): String {
        // Order sets precedence: a document linked to both a life event and a relationship groups
        // under the event. Occasion beats title.
        return when {
            // Ids of zero or below count as unlinked and fall through to the next branches.
            isLinkedToLifeEvent -> "event:$lifeEventId"
            isLinkedToRelationship -> "relationship:$relationshipId"
            !occasion.isNullOrBlank() -> "occasion:$occasion"
            // Title reuses the "occasion:" prefix, so a document with no occasion and title
            // "Wedding" gets "occasion:Wedding" and joins documents whose occasion is "Wedding".
            !title.isNullOrBlank() -> "occasion:$title"
            else -> "free"
        }
    }
    
    /**
     * Prikazni naslov za UI.
     */
    fun getDisplayTitle(): String {
        // Blank values are skipped like nulls. Params is preferred over url, and "Untitled" is
        // returned only when all three are null or blank.
        return title?.takeIf { it.isNotBlank() }
            ?: params?.takeIf { it.isNotBlank() }
            ?: url?.takeIf { it.isNotBlank() }
            ?: "Untitled"
    }
    
    /** Da li dokument ima datum? */
    fun hasDate(): Boolean = docDate != null
    
    /** Da li dokument ima povod? */
    fun hasOccasion(): Boolean = !occasion.isNullOrBlank()
    
    /** Da li dokument ima belešku? */
    fun hasNote(): Boolean = !note.isNullOrBlank()
    
    /** Da li dokument ima URL? */
    fun hasUrl(): Boolean = !url.isNullOrBlank()
    
    /** Da li dokument ima naslov? */
    fun hasTitle(): Boolean = !title.isNullOrBlank()
    
    /** Da li je dokument klasificiran kao image? */
    fun isImage(): Boolean = docType == AttachmentType.PHOTO || mimeType?.startsWith("image/") == true
    
    /** Da li je dokument PDF? */
    fun isPdf(): Boolean = mimeType == "application/pdf" || url?.endsWith(".pdf", ignoreCase = true) == true
    
    /** Da li je dokument medij? */
    fun isMedia(): Boolean = docType.isMedia
    
    /** Da li je dokument tekstualni dokument? */
    fun isDocument(): Boolean = docType.isDocument
    
    /**
     * Konvertuje u GEDCOM tip taga.
     */
    fun toGedcomTag(): String = AttachmentType.toGedcomTag(docType)
    
    /**
     * Validacija kombinacije date modifier-a i datuma:
     * opseg (BET) sa početnim datumom mora imati i krajnji datum.
     */
    fun validateDateConsistency(): Boolean {
        return when (docDateModifier) {
            // Only a BET with a start date and no end fails. A BET with no start date passes
            // whether or not an end is set.
            DateModifier.BET -> docDate == null || docDateRangeEnd != null
            else -> true
        }
    }
}
