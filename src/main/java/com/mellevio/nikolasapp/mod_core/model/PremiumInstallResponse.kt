package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Response carrying `{ success, install_token, error_code }`. */
data class PremiumInstallResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("install_token") val installToken: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
)
