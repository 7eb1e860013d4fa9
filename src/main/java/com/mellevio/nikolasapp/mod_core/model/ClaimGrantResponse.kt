/*
 * Gson reply to a grant claim; every field has a default, so a bare instance has success false and
 * the rest null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class ClaimGrantResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("merchant") val merchant: ClaimedMerchantDto? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("error_code") val errorCode: String? = null,
)
