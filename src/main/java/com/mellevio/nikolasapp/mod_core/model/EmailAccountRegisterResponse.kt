package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на регистрацию email
 */
data class EmailAccountRegisterResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("email_account_id") val email_account_id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("verification_sent") val verification_sent: Boolean = false, // Отправлен ли код подтверждения
    @SerializedName("code_expires_in") val code_expires_in: Int? = null, // Время действия кода
    @SerializedName("error_code") val error_code: String? = null
)
