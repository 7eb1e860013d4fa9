package com.mellevio.nikolasapp.mod_core.model

import la.b_2

/** Antwort auf eine Premium-Übertragung. */
data class PremiumTransferResponse(
    @b_2("success")        val success: Boolean        = false,
    @b_2("transfer_token") val transferToken: String? = null,
    @b_2("error_code")     val errorCode: String?      = null,
)
