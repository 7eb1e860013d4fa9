package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на обновление email аккаунта
 */
data class EmailAccountUpdateResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("email_account_id") val email_account_id: Int? = null,
    @SerializedName("old_email") val old_email: String? = null,
    @SerializedName("new_email") val new_email: String? = null,
    @SerializedName("verification_required") val verification_required: Boolean = false, // Требуется ли подтверждение нового email
    @SerializedName("message") val message: String? = null,
    @SerializedName("error_code") val error_code: String? = null
)
