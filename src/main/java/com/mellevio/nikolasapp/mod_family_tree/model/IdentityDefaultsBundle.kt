/*
 * Holds three identity defaults, each starting as the literal "UNKNOWN" sentinel.
 */
package com.mellevio.nikolasapp.mod_family_tree.model

/**
 * Identity-related defaults bundle.
 */
data class IdentityDefaultsBundle(
    val confession: String = "UNKNOWN",
    val nationality: String = "UNKNOWN",
    val motherTongue: String = "UNKNOWN"
) {
    /**
     * True when at least one field differs from "UNKNOWN".
     */
    val hasValues: Boolean
        get() = confession != "UNKNOWN" || nationality != "UNKNOWN" || motherTongue != "UNKNOWN"
}
