package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Request to claim a transfer token.
 */
data class ClaimTransferTokenRequest(
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("token") val token: String
)
