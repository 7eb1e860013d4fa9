package com.mellevio.nikolasapp.mod_family_tree.import_

/**
 * Parse result statistics. Immutable result of one parse; counters default to 0 and nullable
 * references to null when omitted.
 */
data class ParseResult(
    val success: Boolean,
    val personCount: Int = 0,
    val relationshipCount: Int = 0,
    val message: String,
    val exportIdMap: Map<String, Int>? = null,
    val avatarCount: Int = 0,
    // Source-format tree metadata
    val treeName: String? = null,
    val treeUniqId: String? = null,
    val languageTag: String? = null,
    val treeAvatarPath: String? = null,
    // Per-category counters
    val maleCount: Int = 0,
    val femaleCount: Int = 0,
    val otherGenderCount: Int = 0,
    val marriageCount: Int = 0,
    val partnershipCount: Int = 0,
    val engagementCount: Int = 0,
    val otherRelationshipCount: Int = 0,
    val divorcedCount: Int = 0,
    val unsupportedTags: Map<String, Int> = emptyMap(),
    val detectedFormat: String? = null,
    val detectedVendor: String? = null,
    val lifeEventCount: Int = 0
)
