package com.mellevio.nikolasapp.mod_family_tree.import_

/**
 * Settings for removing filler text from imported names and normalizing them.
 */
data class FilterConfig(
    val patternType: TextFilterPattern,
    val normalizeWhitespace: Boolean,
    val transliterationType: TransliterationType
) {
    enum class TransliterationType {
        NONE,       // No transliteration
        TO_LATIN,   // Cyrillic to Latin
        TO_CYRILLIC // Latin to Cyrillic
    }

    /**
     * NONE yields null instead of its empty regex, so callers can skip filtering with a null
     * check. An empty pattern would match at every position.
     */
    val regexPattern: String?
        get() = if (patternType == TextFilterPattern.NONE) null else patternType.regex

    companion object {
        /** No bracket filter, no name normalization and no transliteration. */
        fun default(): FilterConfig = FilterConfig(TextFilterPattern.NONE, false, TransliterationType.NONE)
    }
}
