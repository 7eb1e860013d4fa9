/*
 * Holds the reply to a person lookup by uniq id. found defaults to false and person stays null
 * when absent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class FindPersonByUniqIdResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("found") val found: Boolean = false,
    @SerializedName("person") val person: PersonByUniqIdData? = null,
    @SerializedName("error_code") val error_code: String? = null
)
