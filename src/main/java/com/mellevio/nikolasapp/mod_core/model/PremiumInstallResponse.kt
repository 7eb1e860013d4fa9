package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Response carrying `{ success, install_token, error_code }`. */
data class PremiumInstallResponse(
    @b_2("success") val success: Boolean = false,
    @b_2("install_token") val installToken: String? = null,
    @b_2("error_code") val errorCode: String? = null,
)
