package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на удаление email аккаунта
 */
data class EmailAccountDeleteResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("deleted_email_account_id") val deleted_email_account_id: Int? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("unlinked_devices") val unlinked_devices: Int = 0, // Количество отвязанных устройств
    @SerializedName("error_code") val error_code: String? = null
)
