package com.mellevio.nikolasapp.mod_family_tree.model

import java.util.Date
import java.util.Locale

/**
 * Represents a generated transfer token.
 * This token is used to initiate a transfer of a family tree to another user.
 * - Alphanumeric token (format: 8 chars, e.g., "AB12CD34")
 * - Valid until [expiresAt]
 */
data class TransferToken(
    val token: String,
    val treeId: Int,
    val treeName: String,
    val treePersonId: Int,
    val qrData: String,
    val expiresAt: Date
) {
    companion object {
        /**
         * Validates a token format (8 alphanumeric characters with optional delimiter).
         */
        fun isValidFormat(token: String): Boolean {
            // Only hyphens are removed. "AB12-CD34" passes, but "AB12 CD34" fails because trim
            // drops only outer spaces and the inner space is not a letter or digit.
            val cleaned = token.replace("-", "").trim().uppercase()
            return cleaned.length == 8 && cleaned.all { it.isLetterOrDigit() }
        }

        /**
         * Sanitizes a token by removing delimiters and converting to uppercase.
         */
        fun normalize(token: String): String? {
            val cleaned = token.replace("-", "").trim().uppercase()
            return if (isValidFormat(cleaned)) cleaned else null
        }
    }

    /**
     * Returns the number of minutes remaining until expiration.
     */
    fun getRemainingMinutes(): Long {
        val now = Date()
        val diff = expiresAt.time - now.time
        // Truncates toward zero, so 90 seconds left gives 1. Past expiry, the result is clamped to
        // 0 rather than going negative.
        val minutes = diff / 1000 / 60
        return if (minutes < 0) 0 else minutes
    }

    /**
     * Checks if the token is still valid (not expired).
     */
    fun isValid(): Boolean {
        return Date().before(expiresAt)
    }

    /**
     * Formats the token for display.
     */
    fun getFormattedToken(): String {
        // The hyphenated display form passes normalize unchanged.
        return if (token.length == 8) {
            "${token.substring(0, 4)}-${token.substring(4)}"
        } else {
            token
        }
    }
}
