/*
 * Gson maps the reply to an external id delete onto this class. deleted_id and error_code are
 * nullable and default to null.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class DeleteExternalIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("deleted_id") val deleted_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
