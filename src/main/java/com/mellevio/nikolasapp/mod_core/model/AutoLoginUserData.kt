package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills this without calling the constructor, so a missing key leaves device_id or
 * session_type null despite their non-null types. Missing flags such as is_admin read as false.
 */
data class AutoLoginUserData(
    @SerializedName("user_id") val user_id: Int,               // Info: Account ID
    @SerializedName("device_id") val device_id: String,          // Info: Device identifier
    @SerializedName("email") val email: String?,            // Info: Email address
    @SerializedName("username") val username: String? = null,     // Info: Username
    @SerializedName("has_email_account") val has_email_account: Boolean, // Info: Has email account flag
    @SerializedName("email_verified") val email_verified: Boolean, // Info: Email verified flag
    @SerializedName("is_premium") val is_premium: Boolean,           // Info: Premium status
    @SerializedName("is_admin") val is_admin: Boolean,             // Info: Admin status
    @SerializedName("session_type") val session_type: String,      // Info: Session type
    @SerializedName("last_activity") val last_activity: String?,   // Info: Last activity timestamp
    @SerializedName("cache_cleared") val cache_cleared: Boolean,   // Info: Cache cleared flag
    @SerializedName("auth_token") val auth_token: String? = null   // Info: Auth token
)
