/*
 * Holds the Gson-parsed reply to creating a person; person_id and error_code stay null when
 * absent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreatePersonResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("person_id") val person_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
