/*
 * Represents a backend user account and derives its account kind, verification state and status
 * and subscription labels from nullable fields. The companion factories build it from three login
 * or auth responses, fill fields those responses lack with null, and default a missing status to
 * "active". Every token-based check goes through the private expiry parser, which treats a missing
 * or unparseable expiry as expired. The with-helpers return altered copies and leave the receiver
 * unchanged, and the display helpers need a Context to resolve string resources.
 */
package com.mellevio.nikolasapp.mod_core.model

import android.content.Context
import com.mellevio.nikolasapp.R
import com.google.gson.annotations.SerializedName

/**
 * User Model with status checks
 */
data class User(
    @SerializedName("id") val user_id: Int,
    val email: String?,
    val device_id: String?,
    val status: String?,
    val is_premium: Boolean = false,
    val is_admin: Boolean = false,
    val verification_token: String?,
    val token_expires_at: String?,
    val clear_cache: Boolean?,
    val last_activity: String?,
    val created_at: String?
) {

    // ========== ACCOUNT TYPE CHECKS ==========

    fun isEmailAccount(): Boolean {
        return !email.isNullOrEmpty()
    }

    fun isDeviceOnlyAccount(): Boolean {
        return email.isNullOrEmpty() && !device_id.isNullOrEmpty()
    }

    fun isEmailVerified(): Boolean {
        // A missing token or an expired one counts as verified, so only a token that is present
        // and still live marks the email as unverified.
        return !email.isNullOrEmpty() &&
                (verification_token.isNullOrEmpty() || isTokenExpired())
    }

    /**
     * For any user with an email this is the exact negation of isEmailVerified, so exactly one of
     * the two returns true.
     */
    fun isEmailUnverified(): Boolean {
        return !email.isNullOrEmpty() &&
                !verification_token.isNullOrEmpty() &&
                !isTokenExpired()
    }

    // ========== STATUS CHECKS ==========

    fun isPending(): Boolean = status == "pending"
    fun isActive(): Boolean = status == "active"
    fun isDeleted(): Boolean = status == "deleted"
    fun isInactive(): Boolean = status == "inactive"

    // ========== SUBSCRIPTION CHECKS ==========

    /**
     * Prüft ob User ein Premium-Account hat
     */
    fun isPremiumAccount(): Boolean = is_premium

    /**
     * Prüft ob User Admin-Rechte hat
     */
    fun isAdmin(): Boolean = is_admin

    // ========== TOKEN VALIDATION ==========

    fun hasValidVerificationToken(): Boolean {
        // The explicit expiry-string check stops before parsing, although isTokenExpired would
        // also report a null or empty expiry as expired.
        return !verification_token.isNullOrEmpty() &&
                !token_expires_at.isNullOrEmpty() &&
                !isTokenExpired()
    }

    private fun isTokenExpired(): Boolean {
        return try {
            // The expiry is expected as an ISO-8601 timestamp without a zone designator and is
            // read as UTC. A value that already ends in Z or carries an offset gets a second
            // suffix and fails to parse. A null becomes the text "nullZ" and also fails.
            val expiresAt = java.time.Instant.parse(token_expires_at + "Z")
            expiresAt.isBefore(java.time.Instant.now())
        } catch (e: Exception) {
            // Any parse failure, including a null or empty expiry, is treated as expired, which
            // the verified and unverified checks depend on.
            true
        }
    }

    // ========== DISPLAY HELPERS ==========

    fun getDisplayName(context: Context): String {
        return when {
            !email.isNullOrEmpty() -> email
            // Only the first 8 characters of the device id are shown. The take call returns
            // shorter ids whole instead of throwing.
            !device_id.isNullOrEmpty() -> context.getString(R.string.device_user_display, device_id.take(8))
            else -> context.getString(R.string.user_display_fallback, user_id)
        }
    }

    fun getAccountTypeDescription(context: Context): String {
        return when {
            // Because verified and unverified are complements for email accounts, an email account
            // always matches one of the first two branches. The unknown label is reached only when
            // both email and device_id are empty.
            isEmailAccount() && isEmailVerified() ->
                context.getString(R.string.account_type_email_verified)

            isEmailAccount() && isEmailUnverified() ->
                context.getString(R.string.account_type_email_unverified)

            isDeviceOnlyAccount() ->
                context.getString(R.string.account_type_device)

            else -> context.getString(R.string.account_type_unknown)
        }
    }

    /**
     * Abo-Typ für Anzeige
     */
    fun getSubscriptionTypeDescription(context: Context): String {
        return when {
            isPremiumAccount() -> context.getString(R.string.subscription_premium)
            else -> context.getString(R.string.subscription_free)
        }
    }

    fun getStatusDescription(context: Context): String {
        // A null or unrecognised status falls through to the unknown label.
        return when (status) {
            "active" -> context.getString(R.string.user_status_active)
            "pending" -> context.getString(R.string.user_status_pending)
            "inactive" -> context.getString(R.string.user_status_inactive)
            "deleted" -> context.getString(R.string.user_status_deleted)
            else -> context.getString(R.string.user_status_unknown)
        }
    }

    // ========== API HELPERS ==========

    fun shouldClearCache(): Boolean {
        // A null flag is treated as false.
        return clear_cache == true
    }

    /**
     * After this copy, shouldClearCache returns false on the copy only; the original instance
     * keeps its flag.
     */
    fun withCacheClearReset(): User {
        return this.copy(clear_cache = false)
    }

    fun withPremiumStatus(isPremium: Boolean): User {
        return this.copy(is_premium = isPremium)
    }

    fun withAdminStatus(isAdmin: Boolean): User {
        return this.copy(is_admin = isAdmin)
    }

    // Device ID is shortened to its first 8 characters
    override fun toString(): String {
        // Calling isEmailVerified here makes the printed output depend on the current time
        // whenever a token is present.
        return "User(user_id=$user_id, email=$email, device_id=${device_id?.take(8)}, status=$status, " +
                "is_premium=$is_premium, is_admin=$is_admin, verified=${isEmailVerified()})"
    }

    // ========== FACTORY METHODS ==========

    companion object {

        /**
         * Status is always set to "active", and token and creation fields are left null because
         * this data does not carry them. The data's cache_cleared maps onto clear_cache.
         */
        fun fromAutoLoginUserData(data: AutoLoginUserData): User {
            return User(
                user_id = data.user_id,
                email = data.email,
                device_id = data.device_id,
                status = "active",
                is_premium = data.is_premium,
                is_admin = data.is_admin,
                verification_token = null,
                token_expires_at = null,
                clear_cache = data.cache_cleared,
                last_activity = data.last_activity,
                created_at = null
            )
        }

        fun fromEmailLoginResponse(
            response: EmailLoginResponse,
            deviceId: String? = null
        ): User? {
            // Returns null unless the login succeeded and a user_id came back. A null status
            // becomes "active".
            return if (response.success && response.user_id != null) {
                User(
                    user_id = response.user_id,
                    email = response.email,
                    device_id = deviceId,
                    status = response.status ?: "active",
                    is_premium = response.is_premium,
                    is_admin = response.is_admin,
                    verification_token = null,
                    token_expires_at = null,
                    clear_cache = null,
                    last_activity = null,
                    created_at = null
                )
            } else {
                null
            }
        }

        fun fromDeviceAuthResponse(
            response: DeviceAuthResponse,
            deviceId: String
        ): User? {
            // Yields null when data is absent, when exists is false, or when device_user_id is
            // null. Premium comes from effective_premium and admin from is_super_admin.
            return response.data?.let { authData ->
                if (authData.exists && authData.device_user_id != null) {
                    User(
                        user_id = authData.device_user_id.toInt(),
                        email = authData.email,
                        device_id = deviceId,
                        status = authData.status ?: "active",
                        is_premium = authData.effective_premium,
                        is_admin = authData.is_super_admin,
                        verification_token = null,
                        token_expires_at = null,
                        clear_cache = authData.clear_cache,
                        last_activity = authData.last_activity,
                        created_at = null
                    )
                } else {
                    null
                }
            }
        }
    }
}
