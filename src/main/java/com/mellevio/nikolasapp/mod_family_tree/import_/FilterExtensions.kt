package com.mellevio.nikolasapp.mod_family_tree.import_

/**
 * Extension functions for applying a FilterConfig to data during import.
 */

/**
 * Apply the given FilterConfig to the input text.
 * Returns the modified string.
 */
fun String.applyFilters(config: FilterConfig, skipRegex: Boolean = false): String {
    // Steps always run in this order: regex removal and trim, then title case, then
    // transliteration.
    var result = this

    // 1. Regex filter
    if (!skipRegex && !config.regexPattern.isNullOrBlank()) {
        try {
            // Any exception, including a malformed pattern, skips this step, so the text is
            // neither filtered nor trimmed.
            val pattern = java.util.regex.Pattern.compile(config.regexPattern)
            val matcher = pattern.matcher(result)
            result = matcher.replaceAll("")
            // trim whitespace after removal
            result = result.trim()
        } catch (e: Exception) {
            // invalid regex – ignore
        }
    }

    // 2. Title Case normalization
    if (config.normalizeWhitespace) {
        result = TextTransformUtils.toTitleCase(result)
    }

    // 3. Transliteration
    result = when (config.transliterationType) {
        FilterConfig.TransliterationType.TO_LATIN -> TextTransformUtils.transliterateCyrillicToLatin(result)
        FilterConfig.TransliterationType.TO_CYRILLIC -> TextTransformUtils.transliterateLatinToCyrillic(result)
        // With NONE the text passes through unchanged.
        FilterConfig.TransliterationType.NONE -> result
    }

    return result
}

/**
 * Apply the given FilterConfig to the input text, preserving nullability.
 */
fun String?.applyFiltersOrNull(config: FilterConfig, skipRegex: Boolean = false): String? =
    this?.applyFilters(config, skipRegex)
