package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/** Response carrying the caller's premium role for an order. */
data class PremiumRoleResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("role") val role: String? = null,
    @SerializedName("order_ref") val orderRef: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
)
