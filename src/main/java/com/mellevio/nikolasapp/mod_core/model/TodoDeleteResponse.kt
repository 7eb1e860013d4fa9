package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

/**
 * success has no default, so every construction must supply it.
 */
data class TodoDeleteResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("deleted_id") val deleted_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
