/*
 * Gson-mapped reply to an external-id update: a success flag, plus the saved id or an error code
 * when sent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class UpdateExternalIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("external_id") val external_id: PersonExternalIdDto? = null,
    @SerializedName("error_code") val error_code: String? = null
)
