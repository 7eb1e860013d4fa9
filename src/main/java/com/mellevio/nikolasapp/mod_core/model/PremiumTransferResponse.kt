package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Antwort auf eine Premium-Übertragung. */
data class PremiumTransferResponse(
    @SerializedName("success")        val success: Boolean        = false,
    @SerializedName("transfer_token") val transferToken: String? = null,
    @SerializedName("error_code")     val errorCode: String?      = null,
)
