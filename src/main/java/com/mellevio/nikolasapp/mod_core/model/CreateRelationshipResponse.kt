/*
 * Holds the Gson-parsed reply to creating a relationship; relationship_id and error_code stay null
 * when absent.
 */
package com.mellevio.nikolasapp.mod_core.model

import com.google.gson.annotations.SerializedName

data class CreateRelationshipResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("relationship_id") val relationship_id: Int? = null,
    @SerializedName("error_code") val error_code: String? = null
)
