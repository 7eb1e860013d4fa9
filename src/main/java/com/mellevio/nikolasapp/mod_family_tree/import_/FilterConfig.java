/*
 * Holds the import settings for cleaning up names: which TextFilterPattern cuts text out of names,
 * whether names are normalized, and which transliteration direction applies. It behaves as a
 * value, because equals and hashCode both use the same three fields. getRegexPattern turns the
 * NONE pattern into null. Companion.default_ builds the configuration that turns every option off.
 */
package com.mellevio.nikolasapp.mod_family_tree.import_;

/**
 * Description: Konfiguráció aviz elemzési töltelék eltávolítás és név normalizásáshoz
 */
public final class FilterConfig {
    private final TextFilterPattern filterPattern;
    private final boolean normalizeNames;
    private final TransliterationType transliteration;

    public enum TransliterationType {
        NONE,       // No transliteration
        TO_LATIN,   // Cyrillic to Latin
        TO_CYRILLIC // Latin to Cyrillic
    }

    public FilterConfig(
        TextFilterPattern filterPattern,
        boolean normalizeNames,
        TransliterationType transliteration
    ) {
        this.filterPattern = filterPattern;
        this.normalizeNames = normalizeNames;
        this.transliteration = transliteration;
    }

    public TransliterationType getTransliteration() {
        return transliteration;
    }

    // Convenience properties
    public String getRegexPattern() {
        // NONE gives null instead of its own regex, so a null result is the signal that there is
        // no filter; any other constant, such as ROUND_BRACKETS, gives back its own pattern
        // unchanged.
        return filterPattern == TextFilterPattern.NONE ? null : filterPattern.getRegex();
    }

    public boolean getNormalizeNames() {
        return normalizeNames;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilterConfig)) return false;
        FilterConfig that = (FilterConfig) other;
        // Comparing the enum fields with == is correct because each enum constant exists only
        // once.
        return filterPattern == that.filterPattern &&
               normalizeNames == that.normalizeNames &&
               transliteration == that.transliteration;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, each multiplied in with 31, so two configurations
        // that are equal also hash the same; both enum fields are dereferenced directly here.
        int result = filterPattern.hashCode();
        result = 31 * result + Boolean.hashCode(normalizeNames);
        result = 31 * result + transliteration.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FilterConfig(filterPattern=" + filterPattern + ", normalizeNames=" + normalizeNames + ", transliteration=" + transliteration + ")";
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        public FilterConfig default_() {
            // The default has no pattern, no normalization and no transliteration.
            return new FilterConfig(TextFilterPattern.NONE, false, TransliterationType.NONE);
        }
    }
}
