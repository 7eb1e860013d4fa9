/*
 * Grant response as parsed by Gson, carrying a success flag, the granted token and role, its
 * expiry, or an error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateGrantResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("token") val token: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
    @SerializedName("expires_ts") val expiresTs: Long? = null,
    @SerializedName("error_code") val errorCode: String? = null
)
