/*
 * Holds a Gson-decoded reply: a success flag, an optional list of external id records, a count and
 * an error code.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class GetExternalIdsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("external_ids") val external_ids: List<PersonExternalIdDto>? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
