package com.mellevio.nikolasapp.mod_family_tree.model

import java.util.Date
import java.util.Locale

/**
 * Represents a generated share token for sharing a family tree.
 * - Alphanumeric token (format: 8 chars, e.g., "AB12CD34")
 * - Valid until [expiresAt]
 */
data class ShareToken(
    val token: String,
    val treeId: Int,
    val treeName: String,
    val qrData: String,
    val expiresAt: Date,
    val existing: Boolean = false
) {
    companion object {
        /**
         * Validates a token format (8 alphanumeric characters).
         */
        fun isValidFormat(token: String): Boolean {
            // Spaces are stripped anywhere in the token, so the display form "AB12 CD34" passes.
            // isLetterOrDigit also accepts non-ASCII letters and digits.
            val cleaned = token.replace(" ", "").trim().uppercase()
            return cleaned.length == 8 && cleaned.all { it.isLetterOrDigit() }
        }

        /**
         * Sanitizes a token by removing spaces and converting to uppercase.
         */
        fun normalize(token: String): String? {
            val cleaned = token.replace(" ", "").trim().uppercase()
            return if (isValidFormat(cleaned)) cleaned else null
        }
    }

    /**
     * Returns the number of days until expiration.
     */
    fun getDaysUntilExpiry(): Int {
        val now = Date()
        val diff = expiresAt.time - now.time
        // Integer division truncates toward zero. For example, 36 hours left gives 1, and a token
        // expired by less than a day gives 0. Once further past expiry, the result is negative.
        return (diff / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * Checks if the token is still valid (not expired).
     */
    fun isValid(): Boolean {
        // before() is strict, so the token counts as expired at exactly expiresAt.
        return Date().before(expiresAt)
    }

    /**
     * Formats the token for display as two groups of four characters separated by a space.
     */
    fun getFormattedToken(): String {
        return if (token.length == 8) {
            "${token.substring(0, 4)} ${token.substring(4)}"
        } else {
            token
        }
    }
}
