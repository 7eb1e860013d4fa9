package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на получение email аккаунта
 */
data class EmailAccountResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("email_account_id") val email_account_id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("is_premium") val is_premium: Boolean = false,
    @SerializedName("is_verified") val is_verified: Boolean = false,
    @SerializedName("verified_at") val verified_at: String? = null,
    @SerializedName("created_at") val created_at: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
