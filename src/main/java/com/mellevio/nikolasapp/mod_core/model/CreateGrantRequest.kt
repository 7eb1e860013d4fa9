/*
 * Gson request body asking for a grant of the given role to a merchant.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateGrantRequest(
    @SerializedName("merchant_id") val merchantId: Int,
    @SerializedName("role") val role: String
)
