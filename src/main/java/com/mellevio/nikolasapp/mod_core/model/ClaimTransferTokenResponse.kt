package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * Response after claiming a transfer token.
 */
data class ClaimTransferTokenResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("error_code") val error_code: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("tree_id") val tree_id: Int? = null,
    @SerializedName("tree_name") val tree_name: String? = null,
    @SerializedName("root_person_id") val root_person_id: Int? = null
)
