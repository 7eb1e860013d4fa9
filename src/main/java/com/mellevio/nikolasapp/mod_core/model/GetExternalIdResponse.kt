/*
 * Holds a Gson-decoded reply: a success flag, one optional external id record and an optional
 * error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class GetExternalIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("external_id") val external_id: PersonExternalIdDto? = null,
    @SerializedName("error_code") val error_code: String? = null
)
