package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Confirm revocation request model
 */
data class ConfirmRevocationRequest(
    @SerializedName(value = "merchant_id") val merchantId: Int
)
